/*
 * Parsed from one entry of the equipment's Jobs array and stored as a LitePal row linked to its
 * equipment.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One maintenance item of a piece of equipment; state "2" means it was done.
 */
public class MaintainWorkContentDatasInfo extends DataSupport implements Serializable {

    private int id;
    @SerializedName("Pk_job")
    private String pk_job;
    @SerializedName("JobName")
    private String job_name;
    /**
     * The detail screen writes "2" for a checked item and "1" for an unchecked one.
     */
    private String state;
    /**
     * Local id of the owning equipment row, set after that row is saved.
     */
    private int maintainworkequipmentinfo_id;

    public String getPk_job() {
        return pk_job;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMaintainworkequipmentinfo_id(int maintainworkequipmentinfo_id) {
        this.maintainworkequipmentinfo_id = maintainworkequipmentinfo_id;
    }
}
