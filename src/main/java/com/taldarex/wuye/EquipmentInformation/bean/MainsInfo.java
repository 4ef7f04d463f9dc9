/*
 * Wraps the second level of the AssetsInfo tree as a list of LevelTwoTypesInfo, read from the JSON
 * key levelTwoTypes.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainsInfo extends DataSupport implements Serializable{
    private int id;
    @SerializedName("levelTwoTypes")
    private  List<LevelTwoTypesInfo> levelTwoTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<LevelTwoTypesInfo> getLevelTwoTypes() {
        return levelTwoTypes;
    }

    public void setLevelTwoTypes(List<LevelTwoTypesInfo> levelTwoTypes) {
        this.levelTwoTypes = levelTwoTypes;
    }
}
