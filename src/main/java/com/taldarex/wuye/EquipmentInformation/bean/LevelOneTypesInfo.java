/*
 * Holds one first-level group in the AssetsInfo tree: a name plus a single nested MainsInfo
 * object, filled by Gson from the keys mainname and mains.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class LevelOneTypesInfo extends DataSupport implements Serializable{
    private int id;
    @SerializedName("mains")
    private MainsInfo mains;
    @SerializedName("mainname")
    private String mainname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MainsInfo getMains() {
        return mains;
    }

    public void setMains(MainsInfo mains) {
        this.mains = mains;
    }

    public String getMainname() {
        return mainname;
    }

    public void setMainname(String mainname) {
        this.mainname = mainname;
    }
}
