/*
 * Holds one rectification bill: identifiers, bill code, dates, content, severity, state, the house
 * and project it concerns, inspection item and responsible party names, a rectification count and
 * a list of before images. Every field has a plain getter and setter with no checks or conversion,
 * and HouseInspectionRectificationAdapter reads five of the name fields for display. Implementing
 * Serializable lets a whole bill go into an Intent extra or Bundle, which also requires the image
 * objects in Beforeimg to be serializable.
 */
package com.taldarex.wuye.HouseInspectionRectification.bean;

import java.io.Serializable;
import java.util.List;

public class ReformBillBean implements Serializable {

    /**
     * Identifiers such as this one are held as strings and passed through unchanged.
     */
    private String Pk_inspectionbill;
    private String Pk_bill;
    private String Pk_inspectionitem;
    private String begindate;
    private String billCode;
    private String Content;
    private String Severity;
    private String Sponsordate;
    private String pk_house;
    private String responsibilityName;
    /**
     * Free text with no allowed set enforced here; nothing in this class interprets it.
     */
    private String State;
    private String InspectionitemName;
    private String pk_record;
    /**
     * Defaults to 0 when never set, unlike the object fields, which default to null.
     */
    private int Zg_count;
    /**
     * Separate from house_type; the list adapter displays this field, not house_type.
     */
    private String houseTypeName;
    private String house_name;
    private String house_type;
    private String project_name;
    /**
     * Null until set; the getter returns this same list and the setter keeps the caller's list, so
     * changes through either side are shared.
     */
    private List<ReformImgBean> Beforeimg;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPk_inspectionbill() {
        return Pk_inspectionbill;
    }

    public void setPk_inspectionbill(String pk_inspectionbill) {
        Pk_inspectionbill = pk_inspectionbill;
    }

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSponsordate() {
        return Sponsordate;
    }

    public void setSponsordate(String sponsordate) {
        Sponsordate = sponsordate;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public int getZg_count() {
        return Zg_count;
    }

    public void setZg_count(int zg_count) {
        Zg_count = zg_count;
    }

    public String getInspectionitemName() {
        return InspectionitemName;
    }

    public void setInspectionitemName(String inspectionitemName) {
        InspectionitemName = inspectionitemName;
    }

    public String getPk_inspectionitem() {
        return Pk_inspectionitem;
    }

    public void setPk_inspectionitem(String pk_inspectionitem) {
        Pk_inspectionitem = pk_inspectionitem;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getResponsibilityName() {
        return responsibilityName;
    }

    public void setResponsibilityName(String responsibilityName) {
        this.responsibilityName = responsibilityName;
    }

    public List<ReformImgBean> getBeforeimg() {
        return Beforeimg;
    }

    public void setBeforeimg(List<ReformImgBean> beforeimg) {
        Beforeimg = beforeimg;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPk_record() {
        return pk_record;
    }

    public void setPk_record(String pk_record) {
        this.pk_record = pk_record;
    }
    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }
    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }
}
