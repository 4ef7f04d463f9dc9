package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.util.List;

/**
 * 房屋维修单: reply of the repair-order query of a house.
 */
public class HouseOrderInfo {
    private List<HouseOrderBean> datas;

    public List<HouseOrderBean> getDatas() {
        return datas;
    }
}
