/*
 * Gson fills this from requestDetail's result: sensor details plus the records of the chosen
 * period, with every value kept as a string.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * 传感器详情：设备信息和所选时段（日/月/时段）的记录
 */
public class EnvironmentDetailInfo {
    public String id;
    public String code;
    public String location;
    public String value;
    public String status;
    public String type;
    public String servtype;
    public String total;
    public List<EnvironmentHistoryInfo> data;
}
