package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * One unit of a building.
 */
public class UnitDetailBean implements Serializable {
    public String PkUnit;
    public String UnitName;
}
