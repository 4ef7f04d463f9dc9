package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * Rooms of one house type: the state summary, the buildings with their units and one page of
 * floors.
 */
public class AerialBean {
    public List<RoomStateBean> UpDatas;
    public List<BuildingDetailBean> UnitDates;
    public FloorInfo RoomDatas;
}
