package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * An abnormal event reported at a checkpoint.
 */
public class NewInspectionAbnormalBean {

    public String abnormalname;
    public String taskbilll_name;
    public String std_job_name;
    public String type;
    public String mpointname;
    public String position;
    public String endtime;
}
