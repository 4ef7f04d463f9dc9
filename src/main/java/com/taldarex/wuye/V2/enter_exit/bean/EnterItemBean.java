/*
 * Read-only row shared by the enter and exit bill lists. With no setters, its values come only
 * from parsing an EnterListInfo response, and being Serializable lets a whole row go into an
 * Intent or Bundle.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * 进场单或退场单列表项
 */
public class EnterItemBean implements Serializable {

    private String pk_inbill;
    private String pk_outbill;
    private String projectName;
    private String clientname;
    private String indate;
    private String outdate;
    private String billstate;

    public String getPk_inbill() {
        return pk_inbill;
    }

    public String getPk_outbill() {
        return pk_outbill;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getClientname() {
        return clientname;
    }

    public String getIndate() {
        return indate;
    }

    public String getOutdate() {
        return outdate;
    }

    public String getBillstate() {
        return billstate;
    }
}
