/*
 * Contact entry that Gson fills from JSON and that LitePal can save as a table row through
 * DataSupport; the accessors only read and write the fields, and Serializable lets a whole entry
 * be passed along.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ContactsItem extends DataSupport implements Serializable{

    /**
     * Carries no SerializedName, so Gson fills it from a billcount key if present and otherwise it
     * stays 0.
     */
    private int billcount;

    /**
     * Values are kept as the strings received, with no parsing.
     */
    @SerializedName("issign")
    private String issign;
    @SerializedName("phone")
    private String phone;
    @SerializedName("psnname")
    private String psnname;
    @SerializedName("pk_psn")
    private String pk_psn;
    @SerializedName("positionname")
    private String positionname;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
    }

    public String getPk_psn() {
        return pk_psn;
    }

    public void setPk_psn(String pk_psn) {
        this.pk_psn = pk_psn;
    }

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public int getBillcount() {
        return billcount;
    }

    public void setBillcount(int billcount) {
        this.billcount = billcount;
    }
}
