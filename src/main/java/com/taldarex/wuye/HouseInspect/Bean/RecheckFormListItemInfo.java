/*
 * Holds one recheck item: its house, bill and inspection-item keys and names, description,
 * severity, picture lists, and the recheck and completion results. It extends LitePal's
 * DataSupport, so instances can be stored as table rows. It implements Serializable, which lets
 * the rectification adapter pass a whole item as an intent extra. The isChoice flag is flipped by
 * that adapter's checkbox, and Zg_count, Sponsordate, submitType and the completion fields decide
 * what its rows show.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RecheckFormListItemInfo extends DataSupport implements Serializable {

    /**
     * 房屋名称
     */
    private String HouseName;
    /**
     * Pk_bill : 单据主键
     * HousetypeName : 户型名
     * BillCode : 单据编号
     * Pk_house : 房屋主键
     * InspectionitemName : 检查项名称
     * Pk_inspectionitem : 检查项主键
     * Supplier : 供应商
     * State : 状态
     */

    private String Pk_bill;
    private String HousetypeName;
    private String BillCode;
    private String Pk_house;
    private String InspectionitemName;
    private String Pk_inspectionitem;
    private String Supplier;
    private String State;
    private String Content;
    private String Afterimg;
    private String Severity;
    /**
     * Starts as an empty list rather than null, but the setter keeps the reference as given, so a
     * caller can still set it to null.
     */
    private List<ImagePath> Beforeimg = new ArrayList<>();
    private String Pk_inspectionbill;// 主单主键

    private String Type;
    private String userid;//人员ID
    private String isFinish;//是否完成
    /**
     * The rectification adapter highlights its pass button for "1" or "-1" and its change button
     * for "0".
     */
    private String submitType;//复检结果
    private String completionTime;//完成时间
    private String completion;//完成情况
    /**
     * Shown by the adapter in modes 3 and 4 when non-empty.
     */
    private List<ImagePath> Completionimg = new ArrayList<>();//完成图片

    /**
     * These two are single strings with no default, unlike the list fields, so they read null
     * until set.
     */
    private String problem;

    private String imagePaths;

    /**
     * When this is empty or null, the adapter hides the time row.
     */
    private String Sponsordate;// 发起时间

    /**
     * Changed by the adapter's checkbox in mode 1; false by default.
     */
    private boolean isChoice;

    /**
     * Starts at 0; the adapter shows it inside a formatted string with the number highlighted.
     */
    private int Zg_count;// 整改次数

    /**
     * Both result strings start empty rather than null, so they can be read without a null check
     * unless a setter is given null.
     */
    private String reformResult = "";// 整改结果

    /**
     * Like the other lists here, the two path lists start empty, and the setters keep the
     * reference passed in rather than a copy.
     */
    private List<String> reformImagePaths = new ArrayList<>();// 整改图片

    private String passResult = "";// 复检通过结果

    private List<String> passImagePaths = new ArrayList<>();// 复检通过图片

    public int getZg_count() {
        return Zg_count;
    }

    public void setZg_count(int zg_count) {
        Zg_count = zg_count;
    }

    public String getSponsordate() {
        return Sponsordate;
    }

    public void setSponsordate(String sponsordate) {
        Sponsordate = sponsordate;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getPk_inspectionbill() {
        return Pk_inspectionbill;
    }

    public void setPk_inspectionbill(String pk_inspectionbill) {
        Pk_inspectionbill = pk_inspectionbill;
    }

    /**
     * LitePal treats a field named id as the row key and assigns it on save.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }


    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String Pk_bill) {
        this.Pk_bill = Pk_bill;
    }

    public String getPk_housetype() {
        return Pk_housetype;
    }

    public void setPk_housetype(String pk_housetype) {
        Pk_housetype = pk_housetype;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Declared after its accessors; field order has no effect on them.
     */
    private String Pk_housetype;

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public String getPk_house() {
        return Pk_house;
    }

    public void setPk_house(String pk_house) {
        this.Pk_house = pk_house;
    }

    public String getInspectionitemName() {
        return InspectionitemName;
    }

    public void setInspectionitemName(String InspectionitemName) {
        this.InspectionitemName = InspectionitemName;
    }

    public String getPk_inspectionitem() {
        return Pk_inspectionitem;
    }

    public void setPk_inspectionitem(String pk_inspectionitem) {
        this.Pk_inspectionitem = pk_inspectionitem;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public List<ImagePath> getBeforeimg() {
        return Beforeimg;
    }

    public void setBeforeimg(List<ImagePath> Beforeimg) {
        this.Beforeimg = Beforeimg;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getHousetypeName() {
        return HousetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        HousetypeName = housetypeName;
    }

    public String getAfterimg() {
        return Afterimg;
    }

    public void setAfterimg(String Afterimg) {
        this.Afterimg = Afterimg;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String Severity) {
        this.Severity = Severity;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public List<ImagePath> getCompletionimg() {
        return Completionimg;
    }

    public void setCompletionimg(List<ImagePath> Completionimg) {
        this.Completionimg = Completionimg;
    }

    public List<String> getReformImagePaths() {
        return reformImagePaths;
    }

    public void setReformImagePaths(List<String> reformImagePaths) {
        this.reformImagePaths = reformImagePaths;
    }

    public List<String> getPassImagePaths() {
        return passImagePaths;
    }

    public void setPassImagePaths(List<String> passImagePaths) {
        this.passImagePaths = passImagePaths;
    }

    public String getReformResult() {
        return reformResult;
    }

    public void setReformResult(String reformResult) {
        this.reformResult = reformResult;
    }

    public String getPassResult() {
        return passResult;
    }

    public void setPassResult(String passResult) {
        this.passResult = passResult;
    }
}
