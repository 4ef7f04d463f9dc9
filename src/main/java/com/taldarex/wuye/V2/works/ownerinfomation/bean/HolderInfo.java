/*
 * Wraps an owner-detail response: a result string, the current lists of HolderBean and OwnerInfo
 * records read by Gson, and history lists of the same types.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

/**
 * 业主详情
 */
public class HolderInfo extends Observable implements Serializable {
    @SerializedName("result")
    private String result;
    @SerializedName("ownerships")
    private List<HolderBean> ownerships; //当前房屋及业主信息
    /**
     * No annotation, so Gson fills this only from a key named exactly ownershipshistory; otherwise
     * it stays null until its setter runs.
     */
    private List<HolderBean> ownershipshistory; //历史房屋及业主信息
    /**
     * The singular JSON key ownerinfo lands in this plural field.
     */
    @SerializedName("ownerinfo")
    private List<OwnerInfo> ownerinfos;
    private List<OwnerInfo> ownerinfohistory;

    public List<OwnerInfo> getOwnerinfos() {
        return ownerinfos;
    }

    public void setOwnerinfos(List<OwnerInfo> ownerinfos) {
        this.ownerinfos = ownerinfos;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<HolderBean> getOwnerships() {
        return ownerships;
    }

    /**
     * The setters assign directly and never call setChanged or notifyObservers, so registered
     * observers hear nothing from these setters.
     */
    public void setOwnerships(List<HolderBean> ownerships) {
        this.ownerships = ownerships;
    }

    public List<HolderBean> getOwnershipshistory() {
        return ownershipshistory;
    }

    public void setOwnershipshistory(List<HolderBean> ownershipshistory) {
        this.ownershipshistory = ownershipshistory;
    }

    public List<OwnerInfo> getOwnerinfohistory() {
        return ownerinfohistory;
    }

    public void setOwnerinfohistory(List<OwnerInfo> ownerinfohistory) {
        this.ownerinfohistory = ownerinfohistory;
    }
}
