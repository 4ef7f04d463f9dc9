/*
 * Holds one month's maintenance counters as strings read from a reply's "Result". There are no
 * setters, so the values come only from deserialization, and callers read them through the
 * getters.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

/**
 * Maintenance dashboard counters of one month.
 */
public class MaintainMainData {

    private String ing;  // 进行中
    private String nobegin;  // 未开始
    private String yiwancheng;  // 已完成
    private String billpoolcount;
    private String mybillcount;

    public String getIng() {
        return ing;
    }

    public String getNobegin() {
        return nobegin;
    }

    public String getYiwancheng() {
        return yiwancheng;
    }

    public String getBillpoolcount() {
        return billpoolcount;
    }

    public String getMybillcount() {
        return mybillcount;
    }
}
