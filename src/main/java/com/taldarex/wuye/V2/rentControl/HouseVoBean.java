/*
 * Serializable record for one house, with project, building, floor and house keys, a state, areas,
 * and a nested ColorMap.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;

public class HouseVoBean implements Serializable {
    public ColorMap colorMap;
    public String pk_floor;
    public String house_state;
    public String pk_project;
    public String houseStateName;
    public String house_manager;
    public String floor_code;
    public String pk_house;
    public String pk_build;
    public float bill_area;
    public String build_manager;
    public float build_area;
    /**
     * Kept as a String, while bill_area and build_area are float.
     */
    public String lease_area;
    public String floor_name;
    public String house_code;
    public String house_name;

    /**
     * Holds three int fields, b, g and r, whose range the code does not limit.
     */
    public static class ColorMap implements Serializable {
        public int b;
        public int g;
        public int r;
    }
}
