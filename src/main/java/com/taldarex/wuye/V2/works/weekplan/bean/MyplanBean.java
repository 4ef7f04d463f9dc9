/*
 * Parsed from plan responses by MyworkManager and WeekPlanManager; dayCount, weekCount and
 * monthCount each pair the finished and unfinished counts for one period.
 */
package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的计划: 一页计划, 日/周/月的完成数和审核人
 */
public class MyplanBean implements Serializable {
    public String systemTime;
    public int totalpage;
    public List<MyWeekDatasBean> datas;
    public PlanCount dayCount;
    public PlanCount weekCount;
    public PlanCount monthCount;
    public List<AuditeInfo> auditPersons;

    public static class PlanCount implements Serializable {
        public int finish;
        public int unfinish;
    }
}
