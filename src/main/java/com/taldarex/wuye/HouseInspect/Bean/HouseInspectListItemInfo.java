package com.taldarex.wuye.HouseInspect.Bean;

/**
 * One inspection order row. State is the state name, e.g. "已申领" or "待复查".
 */
public class HouseInspectListItemInfo {
    public String Pk_bill;
    public String Pk_house;
    public String begindate;
    public String projectname;
    public String datadictionaryname;
    public String HouseName;
    public String State;
}
