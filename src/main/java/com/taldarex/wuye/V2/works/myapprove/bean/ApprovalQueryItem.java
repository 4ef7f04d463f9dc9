/*
 * One row of the approval list. Gson fills its private fields from the list response, and they are
 * read through getters. It is Serializable so a whole row can be put into an Intent extra, as the
 * list screen does.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import java.io.Serializable;

/**
 * 审批列表的一条
 */
public class ApprovalQueryItem implements Serializable {

    private String pk_approval;
    private String billno;
    private String applyman;
    private String applytime;
    private String reason;
    private String state;
    private String opinions;
    //审批类型:"0" 多级审批, "2" 单级审批
    private String apprtype;

    public String getPk_approval() {
        return pk_approval;
    }

    public String getBillno() {
        return billno;
    }

    public String getApplyman() {
        return applyman;
    }

    public String getApplytime() {
        return applytime;
    }

    public String getReason() {
        return reason;
    }

    public String getState() {
        return state;
    }

    public String getOpinions() {
        return opinions;
    }

    public String getApprtype() {
        return apprtype;
    }
}
