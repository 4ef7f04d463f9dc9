/*
 * Describes one inspection item. Server JSON fields are mapped through Gson annotations, and the
 * item is persisted locally through LitePal's DataSupport base class. The unannotated fields hold
 * completion, submission, photo, timing and rectify data, and some of them get defaults at
 * construction. clone makes a field-by-field copy, so the copy shares the details and rectify
 * lists with the original.
 */
package com.taldarex.wuye.renovation.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationInspectionItem extends DataSupport implements Serializable,Cloneable {
    @SerializedName("patrolrolename")
    private String patrolrolename;
    /**
     * sequencenum and frequency are floats, so a whole-number JSON value such as 3 is held as 3.0.
     */
    @SerializedName("sequencenum")
    private float sequencenum;
    @SerializedName("checkstand")
    private String checkstand;
    @SerializedName("name")
    private String name;
    @SerializedName("details")
    private List<RenovationInspectionDetailInfo> details;
    @SerializedName("pk_patrolrole")
    private String pk_patrolrole;
    @SerializedName("pk_decopatrol")
    private String pk_decopatrol;
    @SerializedName("frequency")
    private float frequency;
    private int id;
    private int baserenovationitem_id;
    private String finishDate;
    /**
     * Read from the application each time an instance is constructed, so it holds the user logged
     * in at that moment and needs App to be set up first.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String photo_name;
    private String photo_path;
    /**
     * Every new instance starts as "1" until a caller sets it otherwise.
     */
    private String isFinish = "1";
    /**
     * The rectify entries live only in this object; the shown code never fills them from JSON.
     */
    private List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems;
    private String isSubmit;
    private String xjtime;
    public String getXjtime() {
        return xjtime;
    }

    public void setXjtime(String xjtime) {
        this.xjtime = xjtime;
    }

    public List<RenovationInspectionRectifyItem> getRenovationInspectionRectifyItems() {
        return renovationInspectionRectifyItems;
    }

    public void setRenovationInspectionRectifyItems(List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems) {
        this.renovationInspectionRectifyItems = renovationInspectionRectifyItems;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBaserenovationitem_id() {
        return baserenovationitem_id;
    }

    public void setBaserenovationitem_id(int baserenovationitem_id) {
        this.baserenovationitem_id = baserenovationitem_id;
    }

    public List<RenovationInspectionDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<RenovationInspectionDetailInfo> details) {
        this.details = details;
    }

    public String getPatrolrolename() {
        return patrolrolename;
    }

    public void setPatrolrolename(String patrolrolename) {
        this.patrolrolename = patrolrolename;
    }

    public float getSequencenum() {
        return sequencenum;
    }

    public void setSequencenum(float sequencenum) {
        this.sequencenum = sequencenum;
    }

    public String getCheckstand() {
        return checkstand;
    }

    public void setCheckstand(String checkstand) {
        this.checkstand = checkstand;
    }

    public String getPk_patrolrole() {
        return pk_patrolrole;
    }

    public void setPk_patrolrole(String pk_patrolrole) {
        this.pk_patrolrole = pk_patrolrole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPk_decopatrol() {
        return pk_decopatrol;
    }

    public void setPk_decopatrol(String pk_decopatrol) {
        this.pk_decopatrol = pk_decopatrol;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    @Override
    public Object clone() {
        RenovationInspectionItem renovationInspectionItem = null;
        try {
            renovationInspectionItem = (RenovationInspectionItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return renovationInspectionItem;
    }
}
