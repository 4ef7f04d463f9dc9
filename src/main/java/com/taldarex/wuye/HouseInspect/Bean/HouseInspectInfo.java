package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * Home page data of house inspection: the user's projects and the house types of the asked project.
 */
public class HouseInspectInfo {
    public List<ProjectInfo> Project;
    public List<HouseTypeInfo> HouseType;
}
