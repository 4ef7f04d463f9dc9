/*
 * Holds one meter's reading as a LitePal row that can also be serialized and cloned. Server fields
 * are read through getters only, while the id, current reading, creation date, image and update
 * flag can also be changed by callers.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 一个表计的读数
 */
public class MeterListVOsBean extends DataSupport implements Serializable, Cloneable {

    /**
     * LitePal row id, and the only identity field with a setter, so a caller can reassign it.
     */
    private long id;
    private String pk_meter;
    private String meterCode;
    private String meterName;
    private String meterType;
    private String pk_degreeid;
    private String predegree;
    private String predeendtime;
    private String curdegree;
    private String createdate;
    // 表计照片，本地路径或网址
    private String image;
    // 本次改过读数或照片
    private boolean update;

    public long getId() {
        return id;
    }

    public String getPk_meter() {
        return pk_meter;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public String getMeterName() {
        return meterName;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getPk_degreeid() {
        return pk_degreeid;
    }

    public String getPredegree() {
        return predegree;
    }

    public String getPredeendtime() {
        return predeendtime;
    }

    public String getCurdegree() {
        return curdegree;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getImage() {
        return image;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCurdegree(String curdegree) {
        this.curdegree = curdegree;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * Shallow copy through Object.clone. Every field is a String, a long or a boolean, so the copy
     * shares no mutable state, but it keeps the same id until setId is called.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
