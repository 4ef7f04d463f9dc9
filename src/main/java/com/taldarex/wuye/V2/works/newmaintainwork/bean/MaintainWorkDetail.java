/*
 * Represents a whole maintenance bill as returned in JSON and kept in the local LitePal database.
 * It holds the name, state, plan dates, job type, project, equipment counts and the list of
 * equipment the bill covers. Gson maps equidetails onto equipItemBeens, and every other
 * SerializedName repeats its field name. The task-detail adapter looks up a stored instance by
 * pk_maintaskbill and userid. It uses that instance to supply the name, dates and job type an
 * equipment row lacks, so both keys must be saved for the fallback to find it.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaintainWorkDetail extends DataSupport implements Serializable {

    private int id;

    @SerializedName("billname")
    private String billname;

    @SerializedName("pk_ran_m")
    private String pk_ran_m;

    @SerializedName("billstate")
    private String billstate;

    /**
     * Both counts are ints, so a missing JSON key reads as 0 rather than null.
     */
    @SerializedName("sumequinumbebr")
    private int sumequinumbebr;

    @SerializedName("project_name")
    private String project_name;

    @SerializedName("memo")
    private String memo;

    @SerializedName("std_job_name")
    private String std_job_name;

    @SerializedName("norobequinumbebr")
    private int norobequinumbebr;

    @SerializedName("planstartdate")
    private String planstartdate;

    @SerializedName("planenddate")
    private String planenddate;

    @SerializedName("stdjobtype")
    private String stdjobtype;
    /**
     * This is the only field whose JSON key differs from its name. Its elements link back through
     * their maintainworkdetail_id column.
     */
    @SerializedName("equidetails")
    private List<MaintainEquipItemBean> equipItemBeens;

    /**
     * The adapter matches this key, together with userid, when it fills empty row fields.
     */
    @SerializedName("pk_maintaskbill")
    private String pk_maintaskbill;

    /**
     * A public field, set and read directly, with no getter or setter.
     */
    public boolean isAgree;

    /**
     * Holds the current user id at construction. The adapter's query requires it to equal the
     * logged-in user's id, so rows saved under another user are not found.
     */
    private String userid = App.getMyApplication().getUserId_2();

    private boolean equipmentMaintenance;

    public String getBillname() {
        return billname;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MaintainEquipItemBean> getEquipItemBeens() {
        return equipItemBeens;
    }

    public void setEquipItemBeens(List<MaintainEquipItemBean> equipItemBeens) {
        this.equipItemBeens = equipItemBeens;
    }

    public String getPk_ran_m() {
        return pk_ran_m;
    }

    public void setPk_ran_m(String pk_ran_m) {
        this.pk_ran_m = pk_ran_m;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public int getSumequinumbebr() {
        return sumequinumbebr;
    }

    public void setSumequinumbebr(int sumequinumbebr) {
        this.sumequinumbebr = sumequinumbebr;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    public int getNorobequinumbebr() {
        return norobequinumbebr;
    }

    public void setNorobequinumbebr(int norobequinumbebr) {
        this.norobequinumbebr = norobequinumbebr;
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

    public String getPk_maintaskbill() {
        return pk_maintaskbill;
    }

    public void setPk_maintaskbill(String pk_maintaskbill) {
        this.pk_maintaskbill = pk_maintaskbill;
    }

    public boolean isEquipmentMaintenance() {
        return equipmentMaintenance;
    }

    public void setEquipmentMaintenance(boolean equipmentMaintenance) {
        this.equipmentMaintenance = equipmentMaintenance;
    }
}
