package com.taldarex.wuye.HouseInspect.Bean;

/**
 * One project with its count of finished inspections and of all houses.
 */
public class ProjectInfo {
    public String PkProject;
    public String ProjectName;
    public int HouseFinishNum;
    public int HouseSumNum;
}
