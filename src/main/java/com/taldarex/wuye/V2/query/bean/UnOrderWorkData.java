/*
 * Gson target for one work-order row; field names must match the server's JSON keys exactly.
 */
package com.taldarex.wuye.V2.query.bean;

/**
 * 工单列表的一行
 */
public class UnOrderWorkData {
    public String pk_bill;
    public String entitytypeid;
    public String billcode;
    public String content;
    public String address;
    public String billdate;
    public String billstate;
    public String user_name;
}
