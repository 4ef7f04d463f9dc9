/*
 * Person entry that Gson fills from psnname, psnpk, responsible and psnmobile keys, all kept as
 * strings, and that LitePal can store as a row; Serializable lets it be passed whole.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 维修详情--指定维修人实体
 */
public class Repairpsns extends DataSupport implements Serializable{
    /**
     * Unannotated, so Gson fills it only from an id key; LitePal treats a field named id as the
     * row key.
     */
    private int id;
    @SerializedName("psnname")
    private String psnname;
    @SerializedName("psnpk")
    private String psnpk;
    /**
     * Held as the raw string sent.
     */
    @SerializedName("responsible")
    private String responsible;
    @SerializedName("psnmobile")
    private String psnmobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
    }

    public String getPsnpk() {
        return psnpk;
    }

    public void setPsnpk(String psnpk) {
        this.psnpk = psnpk;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getPsnmobile() {
        return psnmobile;
    }

    public void setPsnmobile(String psnmobile) {
        this.psnmobile = psnmobile;
    }
}
