package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * Dashboard counters of one inspection type and day (queryindexcount).
 */
public class NewInspectionMainBean {

    public int sumcount;  // 总点数
    public int endcount;  // 已打点数
    public int abnormalcount;
    public int ongoingcount;
    public int funnelledcount;
    public int nobegincount;
    public int repaircount;
    public int billpoolcount;
    public int mybillcount;
    public int acceptbillcount;
    public int misscount;
    public int abnormaleventcount;
}
