package com.taldarex.wuye.V2.works.fixedassets.bean;

/**
 * 一条维保记录
 */
public class FixedMaintenanceHistoryBean {

    public String psnname;
    public String maintenanceContent;
    public String maintenanceDate;
}
