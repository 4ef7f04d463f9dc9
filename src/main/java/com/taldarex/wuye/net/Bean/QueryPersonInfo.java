/*
 * Person record that LitePal can store through DataSupport; no field carries SerializedName, so
 * any Gson mapping relies on the JSON keys matching the field names exactly. Every field is a
 * string read and written through plain accessors.
 */
package com.taldarex.wuye.net.Bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class QueryPersonInfo extends DataSupport implements Serializable {
    /**
     * Filled from the app's current user at creation; it has no getter or setter, so outside this
     * class it is reached only through reflection, as Gson and LitePal do.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String pk_org;
    /**
     * pk_orgs is a separate field from pk_org, with its own accessors.
     */
    private String pk_orgs;
    private String pk_psn;
    private String orgname; // 客户所属单位
    private String psnname;
    private String issign;
    private String issatrap;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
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

    public String getIssatrap() {
        return issatrap;
    }

    public void setIssatrap(String issatrap) {
        this.issatrap = issatrap;
    }

    public String getPk_orgs() {
        return pk_orgs;
    }

    public void setPk_orgs(String pk_orgs) {
        this.pk_orgs = pk_orgs;
    }
}
