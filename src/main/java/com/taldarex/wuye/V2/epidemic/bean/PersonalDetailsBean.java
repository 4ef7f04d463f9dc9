/*
 * Holds one person's record as returned by queryPersonnelHealthInfo in EpidemicControlManager,
 * which hands observers a map from String keys to lists of these beans. It is plain data: each
 * field has a getter and setter of the same name with no checks, so values stay exactly as parsed.
 * Every field is a String or an int, so Serializable works on the object as it stands.
 */
package com.taldarex.wuye.V2.epidemic.bean;

import java.io.Serializable;

public class PersonalDetailsBean implements Serializable {

    /**
     * pk_client and pk_homeclient are separate keys; pk_homeclient has the same name as the
     * argument applyEgress sends and as the field in TripRecordBean.
     */
    private String pk_client;
    private String pk_homeclient;
    private String client_name;
    private String idcard;
    /**
     * These is-prefixed fields are Strings, not booleans, so any text the server sends is kept and
     * readers must compare strings rather than test true or false.
     */
    private String isxjbxq;
    private String istowh;
    private String istouchwhr;
    private String hcnote;
    /**
     * Kept as a String, so leading zeros or a plus sign survive unchanged.
     */
    private String cellphone;
    private String sourcearea;
    private String pk_house;
    private String sort;
    private String isfx;
    private String hchnote;
    private String isgl;
    /**
     * An int rather than a String, so when the value is absent it stays 0 and a missing value
     * cannot be told apart from zero.
     */
    private int glday;
    /**
     * Stored as plain text; no date format is parsed or checked here.
     */
    private String returndate;
    private String iswdfj;
    /**
     * A String here, while TripRecordBean keeps temperature as a double and applyEgress sends it
     * as a String, so moving a value between them needs a conversion.
     */
    private String firstTimeTemperature;
    /**
     * Like glday, an int that defaults to 0 when not set.
     */
    private int dangQianGeLiTianShu;
    private String isks;

    public String getIsks() {
        return isks;
    }

    public void setIsks(String isks) {
        this.isks = isks;
    }

    public int getGlday() {
        return glday;
    }

    public void setGlday(int glday) {
        this.glday = glday;
    }

    public String getHchnote() {
        return hchnote;
    }

    public void setHchnote(String hchnote) {
        this.hchnote = hchnote;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsfx() {
        return isfx;
    }

    public void setIsfx(String isfx) {
        this.isfx = isfx;
    }

    public String getPk_client() {
        return pk_client;
    }

    public void setPk_client(String pk_client) {
        this.pk_client = pk_client;
    }

    public String getPk_homeclient() {
        return pk_homeclient;
    }

    public void setPk_homeclient(String pk_homeclient) {
        this.pk_homeclient = pk_homeclient;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIsxjbxq() {
        return isxjbxq;
    }

    public void setIsxjbxq(String isxjbxq) {
        this.isxjbxq = isxjbxq;
    }

    public String getIstowh() {
        return istowh;
    }

    public void setIstowh(String istowh) {
        this.istowh = istowh;
    }

    public int getDangQianGeLiTianShu() {
        return dangQianGeLiTianShu;
    }

    public void setDangQianGeLiTianShu(int dangQianGeLiTianShu) {
        this.dangQianGeLiTianShu = dangQianGeLiTianShu;
    }

    public String getIstouchwhr() {
        return istouchwhr;
    }

    public void setIstouchwhr(String istouchwhr) {
        this.istouchwhr = istouchwhr;
    }

    public String getHcnote() {
        return hcnote;
    }

    public void setHcnote(String hcnote) {
        this.hcnote = hcnote;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public String getIsgl() {
        return isgl;
    }

    public void setIsgl(String isgl) {
        this.isgl = isgl;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getSourcearea() {
        return sourcearea;
    }

    public void setSourcearea(String sourcearea) {
        this.sourcearea = sourcearea;
    }

    public String getIswdfj() {
        return iswdfj;
    }

    public void setIswdfj(String iswdfj) {
        this.iswdfj = iswdfj;
    }

    public String getFirstTimeTemperature() {
        return firstTimeTemperature;
    }

    public void setFirstTimeTemperature(String firstTimeTemperature) {
        this.firstTimeTemperature = firstTimeTemperature;
    }
}
