/*
 * Read-only detail of one exit bill, parsed from the queryOutBillDetails response. Besides the
 * entry-bill fields it carries outdate and the fine total, and pk_inbill links it back to the
 * entry bill that submitOutBill must send.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 退场单详情，pk_inbill 为对应的进场单
 */
public class ExitItemDetail {

    private String pk_inbill;
    private String pk_project;
    private String projectName;
    private String clientname;
    private String clientcode;
    private String indate;
    private String outdate;
    /**
     * The numeric fields are doubles here, but submitOutBill sends the fine total as a string, so
     * edits need formatting back to text.
     */
    private double area;
    private String contractpeople;
    private double entrydeposit;
    private String handleprople;
    // 罚款合计
    private double sumfakuanjine;
    private AssetsListBean assetsList;
    private List<FileShowBean> billdoc;
    /**
     * The lists are not initialised, so they stay null unless the response carries them.
     */
    private List<AuditResultBean> execudes;

    public String getPk_inbill() {
        return pk_inbill;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientcode() {
        return clientcode;
    }

    public String getIndate() {
        return indate;
    }

    public String getOutdate() {
        return outdate;
    }

    public double getArea() {
        return area;
    }

    public String getContractpeople() {
        return contractpeople;
    }

    public double getEntrydeposit() {
        return entrydeposit;
    }

    public String getHandleprople() {
        return handleprople;
    }

    public double getSumfakuanjine() {
        return sumfakuanjine;
    }

    public AssetsListBean getAssetsList() {
        return assetsList;
    }

    public List<FileShowBean> getBilldoc() {
        return billdoc;
    }

    public List<AuditResultBean> getExecudes() {
        return execudes;
    }
}
