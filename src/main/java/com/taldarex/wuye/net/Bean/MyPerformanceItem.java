package com.taldarex.wuye.net.Bean;

/**
 * 我的绩效汇总: finished orders, their average score and the bonus, for the chosen time range.
 */
public class MyPerformanceItem {
    public String ordernum;
    public String avgscore;
    public String money;
}
