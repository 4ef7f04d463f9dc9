package com.taldarex.wuye.V2.environmental.bean;

/**
 * One sensor: its id, name, place, last reading and state.
 */
public class EnvironmentInfo {

    public String id;
    public String code;
    public String location;
    public String value;
    public String status;
}
