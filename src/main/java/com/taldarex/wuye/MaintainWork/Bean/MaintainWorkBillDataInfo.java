/*
 * Serves both as the Gson target for a bill in the server reply, through the @SerializedName keys,
 * and as a LitePal row. Being Serializable lets a list of bills travel in an Intent extra.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A maintenance bill synced to the phone for one user; state "2" means all its equipment is done.
 */
public class MaintainWorkBillDataInfo extends DataSupport implements Serializable {

    /**
     * LitePal assigns this row id when the bill is saved; it is 0 before that, so child rows may
     * be linked only after save.
     */
    private int id;
    /**
     * Set locally from the logged-in user rather than from the reply, so duplicate checks run per
     * user.
     */
    private String userid;
    @SerializedName("Pk_wo")
    private String pk_wo;
    @SerializedName("Pk_std")
    private String pk_std;
    @SerializedName("WoCode")
    private String wo_code;
    @SerializedName("StdName")
    private String std_name;
    @SerializedName("PlanBeginDate")
    private String plan_begin_date;
    @SerializedName("PlanEndDate")
    private String plan_end_date;
    private String state;
    @SerializedName("Equips")
    private List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos;

    public int getId() {
        return id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_wo() {
        return pk_wo;
    }

    public String getPk_std() {
        return pk_std;
    }

    public String getWo_code() {
        return wo_code;
    }

    public String getStd_name() {
        return std_name;
    }

    public String getPlan_begin_date() {
        return plan_begin_date;
    }

    public String getPlan_end_date() {
        return plan_end_date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<MaintainWorkEquipmentInfo> getMaintainWorkEquipmentInfos() {
        return maintainWorkEquipmentInfos;
    }
}
