package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * LitePal-stored header of a room under inspection. Its row carries the owning RoomBean's id in
 * the roombean_id column.
 */
public class RoomHolderBean extends DataSupport implements Serializable {
    private String ProjectName;
    private String HouseCode;
    private String HouseLayoutName;
    private String InspectionBillCode;

    public String getProjectName() {
        return ProjectName;
    }

    public String getHouseCode() {
        return HouseCode;
    }

    public String getHouseLayoutName() {
        return HouseLayoutName;
    }

    public String getInspectionBillCode() {
        return InspectionBillCode;
    }
}
