package com.taldarex.wuye.HouseInspect.Bean;

/**
 * The building or unit picked in ChoiceBuildingActivity, posted on EventBus. typeCode is 1 for a
 * building and 2 for a unit.
 */
public class PkBean {
    public String pkId;
    public int typeCode;
    public String buildingName;

    public PkBean(String pkId, int typeCode, String buildingName) {
        this.pkId = pkId;
        this.typeCode = typeCode;
        this.buildingName = buildingName;
    }
}
