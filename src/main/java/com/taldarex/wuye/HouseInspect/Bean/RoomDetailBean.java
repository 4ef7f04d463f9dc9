package com.taldarex.wuye.HouseInspect.Bean;

/**
 * One room tile. ClolerCode is the inspection state 1 to 7 that picks the tile colour.
 */
public class RoomDetailBean {
    public String PkHouse;
    public String HouseSerialNumber;
    public int ClolerCode;
}
