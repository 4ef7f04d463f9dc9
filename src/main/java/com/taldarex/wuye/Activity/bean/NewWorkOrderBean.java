/*
 * A persistent record of one repair order built on the phone. Extending LitePal's DataSupport maps
 * its fields to table columns and gives it save, find and delete; Serializable lets it be passed
 * between screens. Most fields are strings copied from the form: account and user, house and
 * project keys, content, urgency, service and maintenance types, visit and repair flags, report
 * source, due time, phone, order location, type and area, and an inspection bill key. Images are
 * kept both as the imgpath list and as the imageNames string. Two long fields hold ids of related
 * records.
 */
package com.taldarex.wuye.Activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A repair order made on the phone, kept until it is uploaded with batchUploadWorkBillsByPhone.
 */
public class NewWorkOrderBean extends DataSupport implements Serializable {

    /**
     * LitePal fills id when the row is saved; there is no setter, so an unsaved instance reports
     * 0.
     */
    private long id;
    /**
     * accountcode and userid have setters but no getters here, so other code reads them only
     * through the stored row or serialization.
     */
    private String accountcode;
    private String userid;
    private String pk_house;
    private String content;
    private String urgency;
    private String servicetype;
    private String maintenancetype;
    private String pk_stdjob;
    private String isvisit;
    private String isrepair;
    private String reportSourceType;
    private String dueservtime;
    private String reportSourceID;
    /**
     * busidate has a getter but no setter here, so it holds a value only when filled by loading or
     * deserialization, and is null on a new order.
     */
    private String busidate;
    // Never null: the upload walks it.
    private List<String> imgpath = new ArrayList<>();
    private String orderLocation;
    private String orderType;
    private String orderArea;
    private String pk_project;
    /**
     * A single string, stored separately from imgpath; nothing here keeps the two in step.
     */
    private String imageNames;
    /**
     * pk_build, pk_unit and pk_floor likewise have only getters and stay null on orders built
     * through the setters.
     */
    private String pk_build;
    private String pk_unit;
    private String pk_floor;
    private String pk_inspectionbill;
    private String telephone;
    /**
     * Both ids are plain longs set by their setters, so they read 0 when an order is not linked to
     * an equipment or quality record.
     */
    private long maintainworkequipmentinfo_id;
    private long qualityagencyinfo_id;

    public long getId() {
        return id;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getMaintenancetype() {
        return maintenancetype;
    }

    public void setMaintenancetype(String maintenancetype) {
        this.maintenancetype = maintenancetype;
    }

    public String getPk_stdjob() {
        return pk_stdjob;
    }

    public void setPk_stdjob(String pk_stdjob) {
        this.pk_stdjob = pk_stdjob;
    }

    public void setIsvisit(String isvisit) {
        this.isvisit = isvisit;
    }

    public String getIsrepair() {
        return isrepair;
    }

    public void setIsrepair(String isrepair) {
        this.isrepair = isrepair;
    }

    public String getReportSourceType() {
        return reportSourceType;
    }

    public void setReportSourceType(String reportSourceType) {
        this.reportSourceType = reportSourceType;
    }

    public String getDueservtime() {
        return dueservtime;
    }

    public void setDueservtime(String dueservtime) {
        this.dueservtime = dueservtime;
    }

    public String getReportSourceID() {
        return reportSourceID;
    }

    public void setReportSourceID(String reportSourceID) {
        this.reportSourceID = reportSourceID;
    }

    public String getBusidate() {
        return busidate;
    }

    public List<String> getImgpath() {
        return imgpath;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to the caller's list show here;
     * callers must pass a non-null list to keep the field's rule.
     */
    public void setImgpath(List<String> imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrderLocation() {
        return orderLocation;
    }

    public void setOrderLocation(String orderLocation) {
        this.orderLocation = orderLocation;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderArea() {
        return orderArea;
    }

    public void setOrderArea(String orderArea) {
        this.orderArea = orderArea;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getImageNames() {
        return imageNames;
    }

    public void setImageNames(String imageNames) {
        this.imageNames = imageNames;
    }

    public String getPk_build() {
        return pk_build;
    }

    public String getPk_unit() {
        return pk_unit;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public String getPk_inspectionbill() {
        return pk_inspectionbill;
    }

    public void setPk_inspectionbill(String pk_inspectionbill) {
        this.pk_inspectionbill = pk_inspectionbill;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMaintainworkequipmentinfo_id(long maintainworkequipmentinfo_id) {
        this.maintainworkequipmentinfo_id = maintainworkequipmentinfo_id;
    }

    public void setQualityagencyinfo_id(long qualityagencyinfo_id) {
        this.qualityagencyinfo_id = qualityagencyinfo_id;
    }
}
