package com.taldarex.wuye.V2.works.newInspection.bean;

import java.util.List;

/**
 * One inspection bill as the detail screen shows it: its points' states and its transfer chain.
 */
public class NewInspectionBillDetaile {
    public String pk_taskbill;
    public String taskbilll_name;
    public String std_job_name;
    public String type;
    public String billstatus;
    public String isorder;
    public String routename;
    public String planstarttime;
    public String planendtime;
    public String executor;
    public List<Point> detile1;
    public List<NewInspectionDetailRainInfo> raininfos;

    public static class Point {
        public String pk_taskbill_d;
        public String mpointname;
        public String position;
        public String state;
    }
}
