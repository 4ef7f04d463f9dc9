/*
 * Holds one building of a project: its name, key, floor list and a local selection flag, read by
 * Gson and storable through LitePal. toString gives the building name or an empty string.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HouseBuildingBean extends DataSupport implements Serializable {
    private long id;
    /**
     * Named in LitePal's classname_id pattern, linking the row to the HouseBean that lists this
     * building.
     */
    private long housebean_id;
    @SerializedName("bname")
    private String buildingName;
    @SerializedName("build")
    private List<HouseFloorBean> buildingMessage = new ArrayList<>();
    /**
     * No annotation; it defaults to false and changes only through setLocalChoice, unless the JSON
     * carries a key named isLocalChoice.
     */
    private boolean isLocalChoice;
    @SerializedName("pk_build")
    private String pk_build;

    public String getPk_build() {
        return pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public boolean isLocalChoice() {
        return isLocalChoice;
    }

    public void setLocalChoice(boolean localChoice) {
        isLocalChoice = localChoice;
    }

    public long getHousebean_id() {
        return housebean_id;
    }

    public void setHousebean_id(long housebean_id) {
        this.housebean_id = housebean_id;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingMessage(List<HouseFloorBean> buildingMessage) {
        this.buildingMessage = buildingMessage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<HouseFloorBean> getBuildingMessage() {
        return buildingMessage;
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(buildingName)) {
            return buildingName;
        }
        // Unlike HouseBean, this returns an empty string rather than the superclass text, so an
        // unnamed building shows as a blank entry.
        return "";
    }
}
