/*
 * Holds one owner-and-house record as Gson reads it from JSON, with every value kept as a String
 * behind a plain getter and setter. HolderInfo collects these records in its current and history
 * lists. The SpinnerCheckBean implementation lets a selection list label each record by its
 * client_name. Any key absent from the JSON leaves its field null, so each getter can return null.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 业主bean
 */
public class HolderBean implements Serializable,SpinnerCheckBean {

    /**
     * 业主姓名
     */
    @SerializedName("client_name")
    private String client_name;
    /**
     * 已看房数
     */
    @SerializedName("visited")
    private String visited;
    /**
     * 业主自用公共总面积
     */
    @SerializedName("build_area")
    private String build_area;
    /**
     * Stored exactly as received; nothing here maps it to a fixed set of values or checks it.
     */
    @SerializedName("client_business_type")
    private String client_business_type;
    /**
     * 业主待完成业务数
     */
    @SerializedName("unfinished")
    private String unfinished;
    /**
     * 证件号码
     */
    @SerializedName("idcard")
    private String idcard;
    @SerializedName("nation")
    private String nation;
    /**
     * 业主编号
     */
    @SerializedName("client_code")
    private String client_code;
    /**
     * 欠费总额
     */
    @SerializedName("arrears")
    private String arrears;
    /**
     * 地址
     */
    @SerializedName("address")
    private String address;
    /**
     * 邮箱
     */
    @SerializedName("email")
    private String email;
    /**
     * 业主表pk，跳转到业主详情
     */
    @SerializedName("pk_client")
    private String pk_client;
    /**
     * Kept beside pk_client, so one record carries both the owner key and the house key as plain
     * text.
     */
    @SerializedName("pk_house")
    private String pk_house;

    /**
     * Dates such as finish_date and performance_date stay as the server's text, with no parsing or
     * format check here.
     */
    @SerializedName("finish_date")
    private String finish_date;
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("house_code")
    private String house_code;
    /**
     * Counts such as total, visited and unvisit are kept as text. Gson turns a JSON number 12 into
     * the String "12", so callers must parse before comparing; as strings, "10" sorts before "9".
     */
    @SerializedName("total")
    private String total;
    @SerializedName("forshort")
    private String forshort;
    @SerializedName("performance_date")
    private String performance_date;
    @SerializedName("idcard_address")
    private String idcard_address;
    @SerializedName("unvisit")
    private String unvisit;
    @SerializedName("phone")
    private String phone;
    @SerializedName("houseaddress")
    private String houseaddress;
    @SerializedName("postalcode")
    private String postalcode;
    @SerializedName("house_state")
    private String house_state;
    /**
     * No annotation, so Gson fills this only from a key named exactly userid; otherwise it stays
     * null until setUserid is called.
     */
    private String userid;


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getIdcard_address() {
        return idcard_address;
    }

    public void setIdcard_address(String idcard_address) {
        this.idcard_address = idcard_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPk_client() {
        return pk_client;
    }

    public void setPk_client(String pk_client) {
        this.pk_client = pk_client;
    }

    public String getHouseaddress() {
        return houseaddress;
    }

    public void setHouseaddress(String houseaddress) {
        this.houseaddress = houseaddress;
    }

    public String getVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getHouse_state() {
        return house_state;
    }

    public void setHouse_state(String house_state) {
        this.house_state = house_state;
    }

    public String getForshort() {
        return forshort;
    }

    public void setForshort(String forshort) {
        this.forshort = forshort;
    }

    public String getHouse_code() {
        return house_code;
    }

    public void setHouse_code(String house_code) {
        this.house_code = house_code;
    }

    public String getUnvisit() {
        return unvisit;
    }

    public void setUnvisit(String unvisit) {
        this.unvisit = unvisit;
    }

    public String getPerformance_date() {
        return performance_date;
    }

    public void setPerformance_date(String performance_date) {
        this.performance_date = performance_date;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getBuild_area() {
        return build_area;
    }

    public void setBuild_area(String build_area) {
        this.build_area = build_area;
    }

    public String getClient_business_type() {
        return client_business_type;
    }

    public void setClient_business_type(String client_business_type) {
        this.client_business_type = client_business_type;
    }

    /**
     * Returns the text as stored; a caller that needs a count must parse it and handle null.
     */
    public String getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(String unfinished) {
        this.unfinished = unfinished;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getClient_code() {
        return client_code;
    }

    public void setClient_code(String client_code) {
        this.client_code = client_code;
    }

    /**
     * Arrears are text as well; a test such as arrears greater than zero needs a parse first and
     * must handle null when the key is absent.
     */
    public String getArrears() {
        return arrears;
    }

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    /**
     * The label is the raw client_name, with no fallback to forshort or client_code, so a record
     * without a name shows a null label.
     */
    @Override
    public String getTextString() {
        return client_name;
    }
}
