/*
 * Carries the meter list answer as one raw JSON string; unlike the other beans, it is not a
 * LitePal row.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

/**
 * 抄表列表接口的原始应答
 */
public class ProjectMeterReadingData {

    private String meterReadingJson;

    public String getMeterReadingJson() {
        return meterReadingJson;
    }

    public void setMeterReadingJson(String meterReadingJson) {
        this.meterReadingJson = meterReadingJson;
    }
}
