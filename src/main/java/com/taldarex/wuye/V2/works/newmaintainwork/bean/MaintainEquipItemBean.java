/*
 * Holds one piece of equipment within a maintenance bill, filled from JSON by Gson and stored
 * locally through LitePal's DataSupport base. Each instance owns a list of MaintainEquipItemDetail
 * inspection projects and points back to its MaintainWorkDetail through maintainworkdetail_id.
 * pk_maintaskbill carries the bill key that the adapter uses to look up that stored bill. The
 * userid field is stamped with the current user when the object is built, so stored rows can be
 * told apart per user. The public isSelect flag is list selection state that the adapter reads and
 * binds to each row's checkbox.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaintainEquipItemBean extends DataSupport implements Serializable {

    private int id;
    private String name;
    private String planstartdate; // 开始时间
    private String planenddate; // 结束时间
    private String stdjobtype;
    private int row_num; // 第几行
    /**
     * Initialised from the application's current user on every construction, including objects
     * Gson builds through the implicit no-argument constructor.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * The column name follows LitePal's owner-class-plus-_id pattern for the MaintainWorkDetail
     * whose equipItemBeens list contains this item.
     */
    private int maintainworkdetail_id; // 外键
    /**
     * The JSON key equals the field name. Each entry is one inspection project of this equipment,
     * with its own task items.
     */
    @SerializedName("detailts")
    private List<MaintainEquipItemDetail> detailts; // 保养项目列表 内容
    private String pk_equi;
    /**
     * This is the per-equipment key within the bill. The adapter joins the selected items' values
     * with commas when reporting the selection.
     */
    private String pk_maintaskbillequi;
    /**
     * This is the key of the owning bill. The adapter matches it, together with the current user
     * id, to find the stored MaintainWorkDetail that fills this row's empty fields.
     */
    private String pk_maintaskbill;
    /**
     * An empty value means not started, and the adapter shows 未开始 for it. The adapter compares
     * this field against 已完成 and 进行中 to pick the status icon and the checkbox visibility.
     */
    private String billstate;
    private String endtime;
    private String equiname;
    private String equicode;
    private String starttime;
    private String memo; // 总结
    private String billname;
    private String photoPath;
    private String detailStarttime;
    private String detailEndtime;
    private String isrepair;
    /**
     * As with detailts, the JSON key matches the field name.
     */
    @SerializedName("photosurl")
    private List<String> photosurl;
    private String equilocation;
    private String staname;

    private boolean equipmentMaintenance;

    /**
     * This flag is public and written directly, without accessors. The adapter's checkbox state
     * and all three of its selection getters read it.
     */
    public boolean isSelect;

    /**
     * Never returns null: a null or empty staname comes back as an empty string, so the adapter
     * can show it directly. The other getters return the raw field, which stays null when JSON or
     * the database left it unset.
     */
    public String getStaname() {
        return TextUtils.isEmpty(staname) ? "" : staname;
    }

    public void setStaname(String staname) {
        this.staname = staname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBillname() {
        return billname;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getDetailStarttime() {
        return detailStarttime;
    }

    public void setDetailStarttime(String detailStarttime) {
        this.detailStarttime = detailStarttime;
    }

    public String getDetailEndtime() {
        return detailEndtime;
    }

    public void setDetailEndtime(String detailEndtime) {
        this.detailEndtime = detailEndtime;
    }

    public String getIsrepair() {
        return isrepair;
    }

    public void setIsrepair(String isrepair) {
        this.isrepair = isrepair;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanstartdate() {
        return planstartdate;
    }

    public void setPlanstartdate(String planstartdate) {
        this.planstartdate = planstartdate;
    }

    public String getPlanenddate() {
        return planenddate;
    }

    public void setPlanenddate(String planenddate) {
        this.planenddate = planenddate;
    }

    public String getStdjobtype() {
        return stdjobtype;
    }

    public void setStdjobtype(String stdjobtype) {
        this.stdjobtype = stdjobtype;
    }

    public int getRow_num() {
        return row_num;
    }

    public void setRow_num(int row_num) {
        this.row_num = row_num;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getMaintainworkdetail_id() {
        return maintainworkdetail_id;
    }

    public void setMaintainworkdetail_id(int maintainworkdetail_id) {
        this.maintainworkdetail_id = maintainworkdetail_id;
    }

    public List<MaintainEquipItemDetail> getDetailts() {
        return detailts;
    }

    public void setDetailts(List<MaintainEquipItemDetail> detailts) {
        this.detailts = detailts;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getEquiname() {
        return equiname;
    }

    public void setEquiname(String equiname) {
        this.equiname = equiname;
    }

    public String getEquicode() {
        return equicode;
    }

    public void setEquicode(String equicode) {
        this.equicode = equicode;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getPk_equi() {
        return pk_equi;
    }

    public void setPk_equi(String pk_equi) {
        this.pk_equi = pk_equi;
    }

    public String getPk_maintaskbillequi() {
        return pk_maintaskbillequi;
    }

    public void setPk_maintaskbillequi(String pk_maintaskbillequi) {
        this.pk_maintaskbillequi = pk_maintaskbillequi;
    }

    public String getEquilocation() {
        return equilocation;
    }

    public void setEquilocation(String equilocation) {
        this.equilocation = equilocation;
    }

    public String getPk_maintaskbill() {
        return pk_maintaskbill;
    }

    public void setPk_maintaskbill(String pk_maintaskbill) {
        this.pk_maintaskbill = pk_maintaskbill;
    }

    public List<String> getPhotosurl() {
        return photosurl;
    }

    public void setPhotosurl(List<String> photosurl) {
        this.photosurl = photosurl;
    }

    public boolean isEquipmentMaintenance() {
        return equipmentMaintenance;
    }

    public void setEquipmentMaintenance(boolean equipmentMaintenance) {
        this.equipmentMaintenance = equipmentMaintenance;
    }
}
