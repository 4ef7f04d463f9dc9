/*
 * Holds the rectification records under Bills, null until set and shared, not copied, by getter
 * and setter.
 */
package com.taldarex.wuye.HouseInspectionRectification.bean;

import java.util.List;

public class ReformRecordResultBean {

    private List<ReformRecordBean> Bills;

    public List<ReformRecordBean> getBills() {
        return Bills;
    }

    public void setBills(List<ReformRecordBean> Bills) {
        this.Bills = Bills;
    }


}
