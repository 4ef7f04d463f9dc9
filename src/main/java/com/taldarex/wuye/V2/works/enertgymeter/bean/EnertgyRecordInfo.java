/*
 * Holds one meter reading record: photo and signature locations, previous and current reading
 * values, meter and reading identifiers, location, mileage and price. Every field is a String
 * except the finish flag and the id. Gson maps the annotated fields to the server's JSON keys, and
 * extending LitePal's DataSupport lets the same object be saved as a local table row. The
 * accessors are plain, and clone returns a copy made through the superclass.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Fields without SerializedName (submit, finish, userid, type, unitprice) are read and written by
 * Gson under their own field names.
 */
public class EnertgyRecordInfo extends DataSupport implements Serializable, Cloneable{

    /*提交*/
    private String submit;
    /*是否完成绘图*/
    private boolean finish;
    /*业主id*/
    private String userid;
    /**
     * The JSON key srcfile is read into meterUrl, so the Java name and the wire name differ here.
     */
    @SerializedName("srcfile")
    private String meterUrl;
    /**
     * Likewise, the key sign maps to signUrl.
     */
    @SerializedName("sign")
    private String signUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("predegree")
    private String predegree;
    @SerializedName("degree")
    private String degree;
    @SerializedName("curdegree")
    private String curdegree;
    /**
     * Reading values and factors are kept as text, so any arithmetic on them must parse them
     * first.
     */
    @SerializedName("multiplying_power")
    private String multiplying_power;
    @SerializedName("kind")
    private String kind;
    @SerializedName("lastData")
    private String lastData;
    @SerializedName("code")
    private String code;
    /**
     * This field has no SerializedName, so Gson uses the key id. LitePal treats a field named id
     * as the row key it assigns on save.
     */
    private  int id;//本地数据库保持唯一用，静止修改
    /**
     * Kept as the server sends it. The detail adapter shows only its first 10 characters.
     */
    @SerializedName("createdate")
    private String createdate;
    @SerializedName("pk_degreeid")
    private String pk_degreeid;
    /*定位（y,x）*/
    @SerializedName("location")
    private String location;
    /*表计id*/
    @SerializedName("pk_meter")
    private String pk_meter;

    /*区域类型*/
    private String type;
    @SerializedName("mileage")
    private String mileage;
    /*单位价格*/
    private String unitprice;

    /**
     * type and unitprice have no JSON annotation and use their field names.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    /**
     * A primitive, so it is false on a new object or when the JSON does not contain it.
     */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPk_meter() {
        return pk_meter;
    }

    public void setPk_meter(String pk_meter) {
        this.pk_meter = pk_meter;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPk_degreeid() {
        return pk_degreeid;
    }

    public void setPk_degreeid(String pk_degreeid) {
        this.pk_degreeid = pk_degreeid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLastData() {
        return lastData;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getMultiplying_power() {
        return multiplying_power;
    }

    public void setMultiplying_power(String multiplying_power) {
        this.multiplying_power = multiplying_power;
    }

    public String getCurdegree() {
        return curdegree;
    }

    public void setCurdegree(String curdegree) {
        this.curdegree = curdegree;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPredegree() {
        return predegree;
    }

    public void setPredegree(String predegree) {
        this.predegree = predegree;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getMeterUrl() {
        return meterUrl;
    }

    public void setMeterUrl(String meterUrl) {
        this.meterUrl = meterUrl;
    }

    /**
     * Widened to public so other classes can copy a record. Callers must still cast the Object
     * result and catch CloneNotSupportedException because of the throws clause.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }
}
