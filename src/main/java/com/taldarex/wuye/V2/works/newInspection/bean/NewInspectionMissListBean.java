package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * A missed-inspection (or abnormal) approval record of a task bill.
 */
public class NewInspectionMissListBean implements Serializable {

    public String pk_approval;
    public String pk_taskbill;
    public String pk_sponsor;  // 提交人
    public String approval_type;
    public String approval_state;
    public String taskbilll_name;
    public String type;
    public String planstarttime;
    public String planendtime;
    public String memo;
    public String opinions;
}
