/*
 * Wraps a list of ReformBillBean entries in the field Datas, which getDatas returns unchanged.
 */
package com.taldarex.wuye.HouseInspectionRectification.bean;

import java.util.List;

/**
 * One page of rectification bills.
 */
public class ReformBillListBean {
    private List<ReformBillBean> Datas;

    public List<ReformBillBean> getDatas() {
        return Datas;
    }
}
