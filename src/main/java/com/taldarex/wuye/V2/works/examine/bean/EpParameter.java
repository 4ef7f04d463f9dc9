/*
 * Holds one inspection parameter as a serializable LitePal row. It combines the server's
 * definition (key, name, memo, quantification flag, quantity, complaint flag) with local results:
 * the actual value, pass flag, description, photos, video, end time and the haveChanged marker.
 * Adapters read rtSON, videoPath and haveChanged to label rows.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查验参数
 */
public class EpParameter extends DataSupport implements Serializable {

    private long id;
    /**
     * Written only through setFromValue; there is no getter here.
     */
    private String fromValue;
    private String pk_param;
    private String paramname;
    private String parammemo;
    // Y 为量化参数
    private String isquantified;
    private String quantity;
    private String actual;
    private String iscomplain;
    // Y 达标, N 未达标
    private String rtSON;
    private String describe;
    private String epPhotoName;
    /**
     * Photo list kept alongside the single epPhotoName. Both have setters, and either may be null.
     */
    private List<String> epPhotos;
    private String videoName;
    /**
     * A non-empty value makes MyExamineDetailAdapter show the clickable video label for this row.
     */
    private String videoPath;
    private String endTime;
    /**
     * StandardLvAdapter treats only "1" as checked; any other value, null included, shows the row
     * as unchecked.
     */
    private String haveChanged;

    public long getId() {
        return id;
    }

    public String getPk_param() {
        return pk_param;
    }

    public String getParamname() {
        return paramname;
    }

    public String getParammemo() {
        return parammemo;
    }

    public String getIsquantified() {
        return isquantified;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getActual() {
        return actual;
    }

    public String getIscomplain() {
        return iscomplain;
    }

    public String getRtSON() {
        return rtSON;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEpPhotoName() {
        return epPhotoName;
    }

    public List<String> getEpPhotos() {
        return epPhotos;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHaveChanged() {
        return haveChanged;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public void setRtSON(String rtSON) {
        this.rtSON = rtSON;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEpPhotoName(String epPhotoName) {
        this.epPhotoName = epPhotoName;
    }

    public void setEpPhotos(List<String> epPhotos) {
        this.epPhotos = epPhotos;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHaveChanged(String haveChanged) {
        this.haveChanged = haveChanged;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }
}
