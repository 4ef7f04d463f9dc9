/*
 * Stores one building's meter-reading data as a LitePal row, linking the building key and name to
 * a single MeterReadingInfo.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import org.litepal.crud.DataSupport;

/**
 * 一栋楼的抄表数据
 */
public class MeterReadingBuildBean extends DataSupport {

    private long id;
    private String pk_build;
    private String buildName;
    /**
     * This link is the only field with a setter; the key and name stay as loaded.
     */
    private MeterReadingInfo meterReadDetailVO;

    public long getId() {
        return id;
    }

    public String getPk_build() {
        return pk_build;
    }

    public String getBuildName() {
        return buildName;
    }

    public MeterReadingInfo getMeterReadDetailVO() {
        return meterReadDetailVO;
    }

    public void setMeterReadDetailVO(MeterReadingInfo meterReadDetailVO) {
        this.meterReadDetailVO = meterReadDetailVO;
    }
}
