/*
 * Entry that Gson fills from seven wait-prefixed JSON keys, each kept as a string, and that
 * LitePal can store as a row; Serializable lets a whole entry be passed along.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 创建第二个带修人的实体类
 */
public class Waitpsns extends DataSupport implements Serializable {
    /**
     * Unannotated, so Gson fills it only from an id key; LitePal treats a field named id as the
     * row key, so renaming it changes storage.
     */
    private int id;
    @SerializedName("waitpk")
    private String waitpk;
    @SerializedName("waitname")
    private String waitname;
    @SerializedName("waittype")
    private String waittype;
    /**
     * The amount stays the text received, so no parsing or rounding happens here; it is null if
     * the key was absent.
     */
    @SerializedName("waitmoney")
    private String waitmoney;
    @SerializedName("waitmobile")
    private String waitmobile;
    @SerializedName("waitcode")
    private String waitcode;
    /**
     * Stored as received, with no check of the allowed values.
     */
    @SerializedName("waitconfirmresult")
    private String waitconfirmresult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWaitpk() {
        return waitpk;
    }

    public void setWaitpk(String waitpk) {
        this.waitpk = waitpk;
    }

    public String getWaitname() {
        return waitname;
    }

    public void setWaitname(String waitname) {
        this.waitname = waitname;
    }

    public String getWaittype() {
        return waittype;
    }

    public void setWaittype(String waittype) {
        this.waittype = waittype;
    }

    public String getWaitmoney() {
        return waitmoney;
    }

    public void setWaitmoney(String waitmoney) {
        this.waitmoney = waitmoney;
    }

    public String getWaitmobile() {
        return waitmobile;
    }

    public void setWaitmobile(String waitmobile) {
        this.waitmobile = waitmobile;
    }

    public String getWaitcode() {
        return waitcode;
    }

    public void setWaitcode(String waitcode) {
        this.waitcode = waitcode;
    }

    public String getWaitconfirmresult() {
        return waitconfirmresult;
    }

    public void setWaitconfirmresult(String waitconfirmresult) {
        this.waitconfirmresult = waitconfirmresult;
    }
}
