/*
 * One time slot of an inspection route, stored as a LitePal row and serializable. Its state uses
 * the same 1 and 2 scheme as the route, and CommonInspectionActivity shows a slot with state 2 as
 * the chosen one.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 巡检路线的一个时间段。state：1 未选择，2 已选择。
 */
public class InspectionLineDateInfo extends DataSupport implements Serializable {

    private int id;
    private String pk_date;
    private String begintime;
    private String endtime;
    private String state;

    public int getId() {
        return id;
    }

    public String getPk_date() {
        return pk_date;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
