/*
 * Holds one month's counts as strings, which Gson fills from the reply and the home screen shows
 * directly as TextView text.
 */
package com.taldarex.wuye.MaintainWork.Bean;

/**
 * 一个月的保养单据统计：计划、已完成、未完成、逾期未完成
 */
public class MaintainHomePageBean {
    private String plancount;
    private String finishcount;
    private String unfinishcount;
    private String overduecount;

    public String getPlancount() {
        return plancount;
    }

    public String getFinishcount() {
        return finishcount;
    }

    public String getUnfinishcount() {
        return unfinishcount;
    }

    public String getOverduecount() {
        return overduecount;
    }
}
