package com.taldarex.wuye.HouseInspect.Bean;

import java.util.List;

/**
 * A floor and its rooms.
 */
public class FloorBean {
    public String PkFloor;
    public String FloorName;
    public List<RoomDetailBean> Rooms;
}
