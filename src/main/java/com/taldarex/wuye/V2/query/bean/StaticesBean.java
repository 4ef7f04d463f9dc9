/*
 * Counts for the completed-inspection statistics, kept as the Strings parsed from the reply, so
 * callers must convert them before doing arithmetic.
 */
package com.taldarex.wuye.V2.query.bean;

/**
 * 巡检已完成统计: zc正常 scyc时长异常 jgyc结果异常 lj漏检 dwyc点位异常
 */
public class StaticesBean {
    private String zc;
    private String scyc;
    private String jgyc;
    private String lj;
    private String dwyc;

    public String getZc() {
        return zc;
    }

    public String getScyc() {
        return scyc;
    }

    public String getJgyc() {
        return jgyc;
    }

    public String getLj() {
        return lj;
    }

    public String getDwyc() {
        return dwyc;
    }
}
