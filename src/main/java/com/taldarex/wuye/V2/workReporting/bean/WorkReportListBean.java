/*
 * Read-only row of the work report list with getters only; all fields, including times and
 * billstate, are strings as received.
 */
package com.taldarex.wuye.V2.workReporting.bean;

/**
 * One row of the work report list.
 */
public class WorkReportListBean {

    /**
     * Identifies this report among the rows.
     */
    private String pk_workreport;
    private String staffname;
    private String submittime;
    private String workstarttime;
    private String workendtime;
    private String workcontent;
    private String workposition;
    private String billstate;

    public String getPk_workreport() {
        return pk_workreport;
    }

    public String getStaffname() {
        return staffname;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getWorkstarttime() {
        return workstarttime;
    }

    public String getWorkendtime() {
        return workendtime;
    }

    public String getWorkcontent() {
        return workcontent;
    }

    public String getWorkposition() {
        return workposition;
    }

    public String getBillstate() {
        return billstate;
    }
}
