package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A building and its units. Serializable because the list goes to ChoiceBuildingActivity in an
 * Intent.
 */
public class BuildingDetailBean implements Serializable {
    public String PkBuild;
    public String BuildName;
    public List<UnitDetailBean> detail;
}
