/*
 * Reply for visitor statistics: one Item per period, with owner and stranger visit counts.
 */
package com.taldarex.wuye.V2.visitor.bean;

import java.util.List;

/**
 * 访客统计：每个时段（日、周的周一或月）的业主与陌生人到访次数
 */
public class VisitorStatisticsOutInfo {
    public List<Item> data;

    public static class Item {
        public String time;
        public int customer;
        public int stranger;
    }
}
