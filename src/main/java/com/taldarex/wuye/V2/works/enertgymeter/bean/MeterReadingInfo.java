/*
 * Wraps one building's list of BuildDetailVOsBean entries in a LitePal row so the list can sit
 * below MeterReadingBuildBean.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 一栋楼按楼层的房间
 */
public class MeterReadingInfo extends DataSupport {

    private long id;
    /**
     * Not initialised, so it may be null until set; check before iterating.
     */
    private List<BuildDetailVOsBean> buildDetailVOs;

    public long getId() {
        return id;
    }

    public List<BuildDetailVOsBean> getBuildDetailVOs() {
        return buildDetailVOs;
    }

    public void setBuildDetailVOs(List<BuildDetailVOsBean> buildDetailVOs) {
        this.buildDetailVOs = buildDetailVOs;
    }
}
