package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.DataSupport;

/**
 * The tenant config that proConfig answers in clientInfo, with the code that was checked.
 */
public class ProjectConfigItem extends DataSupport {

    private String accountcode;
    private String pmsaddress;
    private String logotype;
    private String project_config;

    public String getAccountcode() {
        return accountcode;
    }

    public String getPmsaddress() {
        return pmsaddress;
    }

    public String getLogotype() {
        return logotype;
    }

    public String getProject_config() {
        return project_config;
    }

    public void setProject_config(String project_config) {
        this.project_config = project_config;
    }
}
