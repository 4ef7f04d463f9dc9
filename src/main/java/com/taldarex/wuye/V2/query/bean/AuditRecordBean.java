/*
 * Read-only holder for one audit record of an inspection task, filled by Gson through its private
 * fields from the audit query reply. Only getters exist, so its values come solely from parsing.
 */
package com.taldarex.wuye.V2.query.bean;

/**
 * 巡检任务的一条审核记录
 */
public class AuditRecordBean {

    /**
     * Every field is a String, dates included, so times keep the server's text format.
     */
    private String approval_type;
    private String approval_state;
    private String sponsor;
    private String memo;
    private String start_time;
    private String auditor;
    private String auditdate;
    private String opinions;
    private String pointname;

    public String getApproval_type() {
        return approval_type;
    }

    public String getApproval_state() {
        return approval_state;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getMemo() {
        return memo;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public String getOpinions() {
        return opinions;
    }

    public String getPointname() {
        return pointname;
    }
}
