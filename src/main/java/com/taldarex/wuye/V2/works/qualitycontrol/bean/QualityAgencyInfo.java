/*
 * Local LitePal row for a downloaded agency check bill. QualityAgencyManager saves it, and
 * QualityCheckUploadManager reads it back once it reaches state '3'. Fields that have only a
 * getter are assigned nowhere in this class, so they are filled by Gson reflection on the
 * downloaded JSON; the setters let other code write the rest.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * An agency (委托) quality bill of the user, stored on the phone; a repair order made from it links
 * to it by id.
 */
public class QualityAgencyInfo extends DataSupport implements Serializable {

    /**
     * Row id managed by LitePal; delete() on a loaded record relies on it.
     */
    private long id;
    /**
     * Owner of the row. QualityAgencyManager sets it before saving, and both managers query by it,
     * so rows of different users on the phone stay apart.
     */
    private String userid;
    /**
     * Server bill key. Together with userid it identifies the row when a download replaces old
     * copies, and it is sent as Pk_bill on upload.
     */
    private String pk_bill;
    private String pk_project;
    private String finishTime;
    private String checkContent;
    private String billDocName;
    private String failReason;
    private String position_x;
    private String position_y;
    /**
     * Queried as a string: '2' or '3' keeps the row through a new download, and only '3' is picked
     * up for upload.
     */
    private String state;
    private String isFinish;
    private String checkResult;
    private String pk_std;
    private String code;
    private String projectName;
    private String planEndTime;
    private String deadlinedate;
    /**
     * Comma-separated local photo paths; the upload attaches each file that exists and sends the
     * file names as ImageNames.
     */
    private String billPathName;
    private String isupdategrade;
    private String frequency;
    private String isemphasisproject;
    private String subjectName;
    private String typeName;
    private String stdName;
    private String zgwtType;

    public long getId() {
        return id;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public void setBillDocName(String billDocName) {
        this.billDocName = billDocName;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setPosition_x(String position_x) {
        this.position_x = position_x;
    }

    public void setPosition_y(String position_y) {
        this.position_y = position_y;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
    public String getBillPathName() {
        return billPathName;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCode() {
        return code;
    }

    public String getDeadlinedate() {
        return deadlinedate;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsupdategrade() {
        return isupdategrade;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getPk_std() {
        return pk_std;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getState() {
        return state;
    }
    public String getFrequency() {
        return frequency;
    }

    public String getIsemphasisproject() {
        return isemphasisproject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStdName() {
        return stdName;
    }

    public String getZgwtType() {
        return zgwtType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBillPathName(String billPathName) {
        this.billPathName = billPathName;
    }

    /** 整改：问题类型、整改人、负责人、整改期限、扣分（逗号隔开） */
    private String redoInfo;

    /**
     * The upload parses this text with new JSONObject, so it must hold a JSON object, or the whole
     * upload stops with a parse error.
     */
    public String getRedoInfo() {
        return redoInfo;
    }

    public void setRedoInfo(String redoInfo) {
        this.redoInfo = redoInfo;
    }
}
