/*
 * Read-only detail of one entry bill, parsed from the queryInBillDetails response in
 * EnterExitManager. It nests the asset list, the attached documents and the audit records, so a
 * detail screen needs only this one object.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * 进场单详情
 */
public class EnterItemDetail {

    private String pk_project;
    private String projectName;
    private String pk_contract;
    private String contractname;
    private String clientname;
    private String clientcode;
    private String indate;
    /**
     * Area and entry deposit are doubles here, while submitInBill sends them back as strings, so
     * an edit form must format them to text.
     */
    private double area;
    private String contractpeople;
    private double entrydeposit;
    private String handleprople;
    private AssetsListBean assetsList;
    /**
     * Not initialised here, so each list stays null unless the parsed response fills it; check
     * before iterating.
     */
    private List<FileShowBean> billdoc;
    private List<AuditResultBean> execudes;

    public String getPk_project() {
        return pk_project;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPk_contract() {
        return pk_contract;
    }

    public String getContractname() {
        return contractname;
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
