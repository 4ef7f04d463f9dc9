/*
 * One house in the meter-reading table, stored with LitePal and Serializable so it can be put in
 * an Intent extra. meterStatus drives the table: 0 means not read, and any other value lets a long
 * press open the detail screen. The meter list and colour map are set by callers after loading;
 * ColorMap is Serializable too, so the whole object can be serialized.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 一个房间的表计；meterStatus 0 未抄, 1 已抄未提交, 2 已提交
 */
public class HouseListVOsBean extends DataSupport implements Serializable {

    /**
     * Row id; MeterReadingTableAdapter uses it to find this house's meters through
     * houselistvosbean_id.
     */
    private long id;
    private String pk_project;
    private String pk_house;
    private String houseName;
    private String position;
    private String tenant;
    private boolean state;
    // 签字图片，本地路径或网址
    private String sign;
    private int meterStatus;
    private List<MeterListVOsBean> meterListVOs;
    // 表格中的底色，不保存
    private ColorMap colorMap;

    public long getId() {
        return id;
    }

    public String getPk_project() {
        return pk_project;
    }

    public String getPk_house() {
        return pk_house;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPosition() {
        return position;
    }

    public String getTenant() {
        return tenant;
    }

    public boolean isState() {
        return state;
    }

    public String getSign() {
        return sign;
    }

    public int getMeterStatus() {
        return meterStatus;
    }

    public List<MeterListVOsBean> getMeterListVOs() {
        return meterListVOs;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMeterStatus(int meterStatus) {
        this.meterStatus = meterStatus;
    }

    public void setMeterListVOs(List<MeterListVOsBean> meterListVOs) {
        this.meterListVOs = meterListVOs;
    }

    public void setColorMap(ColorMap colorMap) {
        this.colorMap = colorMap;
    }

    /**
     * Components passed straight to Color.rgb, each expected in the range 0 to 255.
     */
    public static class ColorMap implements Serializable {
        public int r;
        public int g;
        public int b;
    }
}
