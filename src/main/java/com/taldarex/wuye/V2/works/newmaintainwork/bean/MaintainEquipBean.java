package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.util.List;

/**
 * The equipment of one maintenance bill.
 */
public class MaintainEquipBean {

    public List<MaintainEquipItemBean> datas;
}
