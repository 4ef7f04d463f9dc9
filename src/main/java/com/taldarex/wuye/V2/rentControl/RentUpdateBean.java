package com.taldarex.wuye.V2.rentControl;

/**
 * 房屋状态: pkState is sent when a house's state is changed.
 */
public class RentUpdateBean {
    public String pkState;
    public String stateName;
    public HouseVoBean.ColorMap colorMap;
}
