package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.util.List;

/**
 * One entry of datas: the repair orders of the house.
 */
public class HouseOrderBean {
    private List<HouseOrderDetailBean> maintenance_list;

    public List<HouseOrderDetailBean> getMaintenance_list() {
        return maintenance_list;
    }
}
