/*
 * Local LitePal row for a quality check standard and, once checked, for the result entered on the
 * phone. QualityCheckUploadManager loads rows in state '3' together with their associations. It
 * sends the check fields, plus any attached NewWorkOrderBean as a work bill, and deletes the row
 * and that order after the server accepts them. Queries name the columns by field name, so
 * renaming fields breaks those query strings.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A quality check standard of the user, stored on the phone. A check turned into an order is saved
 * as a copy that holds the order.
 */
public class QualityCheckStdBean extends DataSupport {

    /**
     * Row id kept by LitePal; the delete() after upload works on it.
     */
    private long id;
    private String userid;
    private String name;
    /**
     * Standard key, sent as Pk_std; rows of this type go up with an empty Pk_bill.
     */
    private String pk_std;
    private String norm;
    private String pk_type;
    private List<String> srcFilesArr;
    private String checkMethod;
    private String code;
    private String PKQualityCheckBill;
    private String pk_project;
    private String finishTime;
    private String checkContent;
    private String billDocName;
    private String failReason;
    private String position_x;
    private String position_y;
    private String checkResult;
    /**
     * Compared with the string '3' by the upload query; rows in other states stay on the phone.
     */
    private String state;
    private String isFinish;
    /**
     * The associated order is filled on load only when find is called with eager loading, as the
     * upload does. The upload sends WorkBill only when this is non-null.
     */
    private NewWorkOrderBean qualityWorkBillDatas;
    /**
     * Comma-separated photo paths; the upload attaches each file that exists and lists the file
     * names in ImageNames.
     */
    private String billPathName;
    /**
     * Has a getter only, so within this class it can be filled only by reflection, such as Gson or
     * LitePal loading.
     */
    private String deadlinedate;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPk_std() {
        return pk_std;
    }

    public void setPk_std(String pk_std) {
        this.pk_std = pk_std;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getPk_type() {
        return pk_type;
    }

    public void setPk_type(String pk_type) {
        this.pk_type = pk_type;
    }

    public List<String> getSrcFilesArr() {
        return srcFilesArr;
    }

    public void setSrcFilesArr(List<String> srcFilesArr) {
        this.srcFilesArr = srcFilesArr;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPKQualityCheckBill(String PKQualityCheckBill) {
        this.PKQualityCheckBill = PKQualityCheckBill;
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

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setQualityWorkBillDatas(NewWorkOrderBean qualityWorkBillDatas) {
        this.qualityWorkBillDatas = qualityWorkBillDatas;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getState() {
        return state;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getBillPathName() {
        return billPathName;
    }

    public String getDeadlinedate() {
        return deadlinedate;
    }

    public NewWorkOrderBean getQualityWorkBillDatas() {
        return qualityWorkBillDatas;
    }

    public void setBillPathName(String billPathName) {
        this.billPathName = billPathName;
    }

    /** 整改：问题类型、整改人、负责人、整改期限、扣分（逗号隔开） */
    private String redoInfo;

    /**
     * Parsed by the upload as a JSON object and sent as Redo. An empty value sends no Redo, and a
     * malformed one aborts the whole batch.
     */
    public String getRedoInfo() {
        return redoInfo;
    }

    public void setRedoInfo(String redoInfo) {
        this.redoInfo = redoInfo;
    }
}
