package com.taldarex.wuye.V2.works.weekplan.bean;

import java.util.List;

/**
 * 我的计划: 一页计划和日/周/月的完成数
 */
public class MyplanBean {
    public String systemTime;
    public int totalpage;
    public List<MyWeekDatasBean> datas;
    public PlanCount dayCount;
    public PlanCount weekCount;
    public PlanCount monthCount;

    public static class PlanCount {
        public int finish;
        public int unfinish;
    }
}
