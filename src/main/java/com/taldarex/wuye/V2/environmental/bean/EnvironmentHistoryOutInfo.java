/*
 * Gson fills this from requestHistory's result; total arrives as a string, and data holds only the
 * requested page.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * 传感器报警历史：设备信息、报警总数和一页记录
 */
public class EnvironmentHistoryOutInfo {
    public String code;
    public String location;
    public String total;
    public String servtype;
    public List<EnvironmentHistoryInfo> data;
}
