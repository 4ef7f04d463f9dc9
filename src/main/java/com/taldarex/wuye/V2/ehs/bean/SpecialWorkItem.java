/*
 * One row of SpecialWorkBean.getDatas. It holds a subset of the detail fields, plus pk_specialwork
 * as the row's own key, which SpecialWorkDetailBean lacks. Values are only read here; there are no
 * setters.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * 特种作业列表项
 */
public class SpecialWorkItem {

    private String pk_specialwork;
    private String worktype;
    private String work_detail;
    private String proposer;
    private String apply_work_date;
    private String finish_state;
    private String show_button;

    public String getPk_specialwork() {
        return pk_specialwork;
    }

    public String getWorktype() {
        return worktype;
    }

    public String getWork_detail() {
        return work_detail;
    }

    public String getProposer() {
        return proposer;
    }

    public String getApply_work_date() {
        return apply_work_date;
    }

    public String getFinish_state() {
        return finish_state;
    }

    public String getShow_button() {
        return show_button;
    }
}
