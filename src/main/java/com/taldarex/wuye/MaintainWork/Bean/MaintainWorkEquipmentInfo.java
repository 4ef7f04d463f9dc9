/*
 * Parsed from one entry of a bill's Equips array and then kept as a LitePal row, which the detail
 * screen reads and updates while maintenance is done offline. Its content items hang off it
 * through their own link column.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A piece of equipment in a maintenance bill, stored on the phone; isRepair "2" means a repair
 * order was made for it, state "2" that its maintenance is done, isSubmit "2" that it was uploaded.
 */
public class MaintainWorkEquipmentInfo extends DataSupport implements Serializable {

    /**
     * This LitePal row id is the link value for content rows and is what gets passed to the repair
     * screen.
     */
    private int id;
    private String userid;
    @SerializedName("Pk_equip")
    private String pk_equip;
    @SerializedName("EquipName")
    private String equip_name;
    @SerializedName("EquipLocation")
    private String equip_location;
    /**
     * Null or any value other than "2" counts as open when the detail screen decides whether the
     * whole bill is done.
     */
    private String state;
    private String isSubmit;
    private String isRepair;
    private String maintainContent;
    /**
     * beginDate is set on the first opening of the detail screen and saved along with everything
     * else at save time, when endDate is also set.
     */
    private String beginDate;
    private String endDate;
    // 照片路径，逗号分隔
    private String beforeImages;
    /**
     * Uses the same comma-separated format as beforeImages; the detail screen reads it and
     * rebuilds it.
     */
    private String afterImages;
    /**
     * Local row id of the owning bill; both the detail lookup and the open-equipment count filter
     * on this column.
     */
    private int maintainworkbilldatainfo_id;
    @SerializedName("Jobs")
    private List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos;
    private List<NewWorkOrderBean> newWorkOrderBean;

    public int getId() {
        return id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_equip() {
        return pk_equip;
    }

    public String getEquip_name() {
        return equip_name;
    }

    public String getEquip_location() {
        return equip_location;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeforeImages() {
        return beforeImages;
    }

    public void setBeforeImages(String beforeImages) {
        this.beforeImages = beforeImages;
    }

    public String getAfterImages() {
        return afterImages;
    }

    public void setAfterImages(String afterImages) {
        this.afterImages = afterImages;
    }

    public int getMaintainworkbilldatainfo_id() {
        return maintainworkbilldatainfo_id;
    }

    public void setMaintainworkbilldatainfo_id(int maintainworkbilldatainfo_id) {
        this.maintainworkbilldatainfo_id = maintainworkbilldatainfo_id;
    }

    public List<MaintainWorkContentDatasInfo> getMaintainWorkContentDatasInfos() {
        return maintainWorkContentDatasInfos;
    }

    public List<NewWorkOrderBean> getNewWorkOrderBean() {
        return newWorkOrderBean;
    }
}
