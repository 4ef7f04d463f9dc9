/*
 * One repair bill row, the element type of both MaintenanceListInfo and MaintenanceListQueryInfo;
 * every field is a plain string.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * 品质下单的维修工单（列表一行）
 */
public class MaintenanceListItemInfo {
    public String PkBill;
    public String EntityTypeID;
    public String BillCode;
    public String ProjectName;
    public String Content;
    public String BillState;
    public String CreateTime;
}
