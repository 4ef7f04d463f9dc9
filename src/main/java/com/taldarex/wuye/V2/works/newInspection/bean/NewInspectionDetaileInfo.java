/*
 * Gson builds these inside a bill's detile1 list, and the sync saves them after the bills so
 * LitePal can link each point to its bill. Server fields such as point name, position and sequence
 * have only getters. Most fields recorded on the spot have setters.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One checkpoint of a task bill (LitePal). stdjobtaskBeens holds its check items; the detail start
 * and end times, photos, abnormal event and location are written on the phone.
 */
public class NewInspectionDetaileInfo extends DataSupport implements Serializable {

    private int id;
    private String pk_taskbill_d;
    private String pk_patrolpoint;
    private String mpointname;
    private String position;
    private String logo_encoding;
    /**
     * 0 when the JSON has no sequence, since it is a primitive int.
     */
    private int sequence;
    /**
     * Both times stay empty unless the JSON carries them or their setters are called.
     */
    private String detailStarttime;
    private String detailEndtime;
    private String photoPath;
    private String isabnormal;
    private String abnormalevents;
    private String isrepair;
    /**
     * Coordinates are kept as strings; nothing here checks their format.
     */
    private String longitude;
    private String latitude;
    /**
     * Holds the owning bill's id in the column LitePal uses for the bill-to-points link; it is 0
     * on a freshly parsed point and gets its value only through saving.
     */
    private int newinspectiondetailebean_id;  // 外键
    /**
     * Gson reads the check items from the JSON key stdjobtask instead of the field name.
     */
    @SerializedName("stdjobtask")
    private List<NewInspectionDetaileItem> stdjobtaskBeens;  // 检查项
    /**
     * Set from the logged-in user when the object is constructed, Gson included, unless the JSON
     * carries userid.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String inspectiontype;

    public int getId() {
        return id;
    }

    public String getPk_taskbill_d() {
        return pk_taskbill_d;
    }

    public String getPk_patrolpoint() {
        return pk_patrolpoint;
    }

    public String getMpointname() {
        return mpointname;
    }

    public String getPosition() {
        return position;
    }

    public int getSequence() {
        return sequence;
    }

    public String getDetailStarttime() {
        return detailStarttime;
    }

    public String getDetailEndtime() {
        return detailEndtime;
    }

    public void setDetailEndtime(String detailEndtime) {
        this.detailEndtime = detailEndtime;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getIsabnormal() {
        return isabnormal;
    }

    public void setIsabnormal(String isabnormal) {
        this.isabnormal = isabnormal;
    }

    public String getAbnormalevents() {
        return abnormalevents;
    }

    public void setAbnormalevents(String abnormalevents) {
        this.abnormalevents = abnormalevents;
    }

    public String getIsrepair() {
        return isrepair;
    }

    public void setIsrepair(String isrepair) {
        this.isrepair = isrepair;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getNewinspectiondetailebean_id() {
        return newinspectiondetailebean_id;
    }

    public List<NewInspectionDetaileItem> getStdjobtaskBeens() {
        return stdjobtaskBeens;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public void setDetailStarttime(String detailStarttime) {
        this.detailStarttime = detailStarttime;
    }
}
