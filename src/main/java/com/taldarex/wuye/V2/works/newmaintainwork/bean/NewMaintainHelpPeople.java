package com.taldarex.wuye.V2.works.newmaintainwork.bean;

/**
 * A reinforcement on a maintenance bill: who helps on which equipment, and the share.
 */
public class NewMaintainHelpPeople {

    private String name;
    private String equiname;
    private String performance;  // 绩效分配
    private String state;

    public String getName() {
        return name;
    }

    public String getEquiname() {
        return equiname;
    }

    public String getPerformance() {
        return performance;
    }

    public String getState() {
        return state;
    }
}
