/*
 * Item that Gson fills from invname, taxprice and outnum keys, kept as strings, and that LitePal
 * can store as a row.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 维修详情--耗材件信息
 */
public class MaterialItem extends DataSupport implements Serializable {
    /**
     * Unannotated, so Gson only fills it from an id key; LitePal treats a field named id as the
     * row key.
     */
    private int id;

    @SerializedName("invname")
    private String invname;
    @SerializedName("taxprice")
    private String taxprice;
    /**
     * Capitalised field bound to the lowercase outnum key.
     */
    @SerializedName("outnum")
    private String Outnum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvname() {
        return invname;
    }

    public void setInvname(String invname) {
        this.invname = invname;
    }

    public String getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(String taxprice) {
        this.taxprice = taxprice;
    }

    public String getOutnum() {
        return Outnum;
    }

    public void setOutnum(String outnum) {
        Outnum = outnum;
    }
}
