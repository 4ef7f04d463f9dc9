/*
 * Read-only approval record of four strings, shown by AuditorAdapter; the time is kept as text and
 * is not parsed.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * 审批记录
 */
public class AuditResultBean {

    private String auditor;
    private String audittime;
    private String auditresult;
    private String opinion;

    public String getAuditor() {
        return auditor;
    }

    public String getAudittime() {
        return audittime;
    }

    public String getAuditresult() {
        return auditresult;
    }

    public String getOpinion() {
        return opinion;
    }
}
