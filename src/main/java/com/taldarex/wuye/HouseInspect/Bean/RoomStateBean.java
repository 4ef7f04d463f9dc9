package com.taldarex.wuye.HouseInspect.Bean;

/**
 * One cell of the room-state summary: the state, its colour code and how many rooms are in it.
 */
public class RoomStateBean {
    public String StateName;
    public int ClolerCode;
    public int HouseNum;
}
