/*
 * Read-only holder for one work report: it has only getters, so its fields are filled from parsed
 * data rather than by callers, and every value, including the times, is a string.
 */
package com.taldarex.wuye.V2.workReporting.bean;

import java.util.List;

/**
 * One work report with its staff, times, content, position, memo and photos.
 */
public class WorkReportDetailBean {

    private String staffname;
    private String submittime;
    private String orgname;
    private String deptname;
    private String workstarttime;
    private String workendtime;
    private String workcontent;
    private String workposition;
    private String memo;
    /**
     * Attached files, each BilldocBean's srcfile giving a file's URL; null when the data sets no
     * list.
     */
    private List<BilldocBean> billdoc;

    public String getStaffname() {
        return staffname;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getDeptname() {
        return deptname;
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

    public String getMemo() {
        return memo;
    }

    public List<BilldocBean> getBilldoc() {
        return billdoc;
    }
}
