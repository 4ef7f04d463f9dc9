package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * 新巡检推送: type 1 任务池, 2 我的巡检, 3 漏检
 */
public class NewInspectionJPushBean {
    public String type;
    public String date;
    public String billtype;
    public String pk_bill;
}
