package com.taldarex.wuye.HouseInspect.Bean;

/**
 * One house type (户型) of a project.
 */
public class HouseTypeInfo {
    public String HouseTypeName;
    public String PkHouseType;
}
