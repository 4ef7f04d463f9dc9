/*
 * Fields stay strings as received; EnvironmentHistoryAdapter shows null ones as empty text.
 */
package com.taldarex.wuye.V2.environmental.bean;

/**
 * 传感器的一条记录（报警历史与曲线数据共用）
 */
public class EnvironmentHistoryInfo {
    public String time;
    public String value;
    public String status;
}
