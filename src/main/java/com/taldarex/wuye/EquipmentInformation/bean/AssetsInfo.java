/*
 * Forms the top of a nested tree parsed by Gson: one asset organisation with its name, its key and
 * a list of LevelOneTypesInfo. Each LevelOneTypesInfo holds a MainsInfo, which holds
 * LevelTwoTypesInfo entries.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AssetsInfo extends DataSupport implements Serializable {
    private int id;
    private String userid;
    @SerializedName("orgname")
     private String orgname;
    @SerializedName("pk_assetorg")
     private String pk_assetorg;
     @SerializedName("levelOneTypes")
    private List<LevelOneTypesInfo> levelOneTypes = new ArrayList<>();

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<LevelOneTypesInfo> getLevelOneTypes() {
        return levelOneTypes;
    }

    public void setLevelOneTypes(List<LevelOneTypesInfo> levelOneTypes) {
        this.levelOneTypes = levelOneTypes;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPk_assetorg() {
        return pk_assetorg;
    }

    public void setPk_assetorg(String pk_assetorg) {
        this.pk_assetorg = pk_assetorg;
    }
}
