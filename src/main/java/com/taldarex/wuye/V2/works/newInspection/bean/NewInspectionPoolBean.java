package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * A bill in the inspection pool. taketype is set by the row button (抢单 / 指派) before the row
 * is posted on EventBus.
 */
public class NewInspectionPoolBean {

    public String pk_taskbill;
    public String taskbilll_name;
    public String std_job_name;
    public String type;
    public String planstarttime;
    public String planendtime;
    public String taketype;
    public String isorder;
}
