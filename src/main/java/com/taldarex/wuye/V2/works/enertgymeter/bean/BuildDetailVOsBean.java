/*
 * One floor of a building stored with LitePal: its floor number and the houses on it.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 一层的房间
 */
public class BuildDetailVOsBean extends DataSupport {

    private long id;
    private String floorNum;
    /**
     * Holds whatever was last given to setHouseListVOs, so callers can attach houses after
     * loading.
     */
    private List<HouseListVOsBean> houseListVOs;

    public long getId() {
        return id;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public List<HouseListVOsBean> getHouseListVOs() {
        return houseListVOs;
    }

    public void setHouseListVOs(List<HouseListVOsBean> houseListVOs) {
        this.houseListVOs = houseListVOs;
    }
}
