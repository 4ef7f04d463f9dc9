/*
 * Holds one record that Gson parses from JSON and that LitePal can store as a row through its
 * DataSupport base class. Being Serializable lets it travel in Intent extras or a Bundle. Each
 * field has a plain getter and setter with no checks.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AslistInfo extends DataSupport implements Serializable{
    /**
     * This field is not annotated, so Gson fills it only from a JSON key literally named id.
     * LitePal treats an int field named id as the table key.
     */
    private int id;
    @SerializedName("dtype")
    private String dtype;
    @SerializedName("pk_astype")
    private String pk_astype;
    @SerializedName("pointpks")
    private List<String> pointpks;
    @SerializedName("tyname")
    private String tyname;
    @SerializedName("currentstart")
    private String currentstart;
    @SerializedName("dcode")
    private String dcode;
    @SerializedName("decivetag")
    private String decivetag;
    @SerializedName("dname")
    private String dname;
    @SerializedName("dqty")
    private String dqty;
    @SerializedName("runflag")
    private String runflag;
    @SerializedName("dpk")
    private String dpk;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getPointpks() {
        return pointpks;
    }

    public void setPointpks(List<String> pointpks) {
        this.pointpks = pointpks;
    }

    public String getTyname() {
        return tyname;
    }

    public void setTyname(String tyname) {
        this.tyname = tyname;
    }

    public String getDqty() {
        return dqty;
    }

    public void setDqty(String dqty) {
        this.dqty = dqty;
    }

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public String getCurrentstart() {
        return currentstart;
    }

    public void setCurrentstart(String currentstart) {
        this.currentstart = currentstart;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getRunflag() {
        return runflag;
    }

    public void setRunflag(String runflag) {
        this.runflag = runflag;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDecivetag() {
        return decivetag;
    }

    public void setDecivetag(String decivetag) {
        this.decivetag = decivetag;
    }

    public String getDpk() {
        return dpk;
    }

    public void setDpk(String dpk) {
        this.dpk = dpk;
    }

    public String getPk_astype() {
        return pk_astype;
    }

    public void setPk_astype(String pk_astype) {
        this.pk_astype = pk_astype;
    }
}
