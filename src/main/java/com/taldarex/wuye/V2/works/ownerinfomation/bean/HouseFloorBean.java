package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 楼层 (or unit and floor) of a building, with its houses.
 */
public class HouseFloorBean extends DataSupport implements Serializable {
    private int id;
    /**
     * Holds the id of the owning HouseBuildingBean row in the local database.
     */
    private long housebuildingbean_id;
    private String floorName;
    private String pk_floor;
    private List<HouseDetailBean> floorList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public long getHousebuildingbean_id() {
        return housebuildingbean_id;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public List<HouseDetailBean> getFloorList() {
        return floorList;
    }
}
