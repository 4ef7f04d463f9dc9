package com.taldarex.wuye.Personal.bean;

/**
 * 绩效详情: on-time start rate, sign rate, finished orders, average score and satisfaction rate.
 */
public class MyInspectionPerformDetaileInfo {
    public String beginpercent;
    public String signpercent;
    public String ordernum;
    public String avgscore;
    public String statispercent;
}
