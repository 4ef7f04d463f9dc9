/*
 * Read-only view of one special work record: every field has a getter and none has a setter, so
 * values only arrive by reflection-based parsing. Most values come in pairs, a pk_ value plus its
 * display text, such as pk_worktype with worktype or pk_proposer with proposer. Dates are plain
 * strings, and nothing here parses them.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 特种作业详情
 */
public class SpecialWorkDetailBean {

    private String pk_org;
    /**
     * The pk_ and text pairs run from here down to pk_principal and principal; apply_date,
     * apply_work_date, work_reason and work_detail have no pk_ partner.
     */
    private String pk_worktype;
    private String worktype;
    private String pk_safetyduty;
    private String safetyduty;
    private String pk_apply_department;
    private String apply_department;
    private String pk_proposer;
    private String proposer;
    private String apply_date;
    private String apply_work_date;
    private String pk_safety_guardian;
    private String safety_guardian;
    private String work_reason;
    private String work_detail;
    private String pk_work_department;
    private String work_department;
    private String pk_principal;
    private String principal;
    /**
     * Work persons, each holding a name and a certificate text in a JobPersonBean.
     */
    private List<JobPersonBean> work_person;
    private List<BilldocDetailBean> billdocDetail;
    /**
     * SpecialWorkItem has the same finish_state and show_button fields, so a list row and its
     * detail carry the same two status strings.
     */
    private String finish_state;
    private String show_button;

    public String getPk_org() {
        return pk_org;
    }

    public String getPk_worktype() {
        return pk_worktype;
    }

    public String getWorktype() {
        return worktype;
    }

    public String getPk_safetyduty() {
        return pk_safetyduty;
    }

    public String getSafetyduty() {
        return safetyduty;
    }

    public String getPk_apply_department() {
        return pk_apply_department;
    }

    public String getApply_department() {
        return apply_department;
    }

    public String getPk_proposer() {
        return pk_proposer;
    }

    public String getProposer() {
        return proposer;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getApply_work_date() {
        return apply_work_date;
    }

    public String getPk_safety_guardian() {
        return pk_safety_guardian;
    }

    public String getSafety_guardian() {
        return safety_guardian;
    }

    public String getWork_reason() {
        return work_reason;
    }

    public String getWork_detail() {
        return work_detail;
    }

    public String getPk_work_department() {
        return pk_work_department;
    }

    public String getWork_department() {
        return work_department;
    }

    public String getPk_principal() {
        return pk_principal;
    }

    public String getPrincipal() {
        return principal;
    }

    public List<JobPersonBean> getWork_person() {
        return work_person;
    }

    public List<BilldocDetailBean> getBilldocDetail() {
        return billdocDetail;
    }

    public String getFinish_state() {
        return finish_state;
    }

    public String getShow_button() {
        return show_button;
    }
}
