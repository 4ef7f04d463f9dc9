/*
 * The week plan screen switched to a whole-month range and plan type by isMonth.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

/**
 * 月计划: 本月的计划, 与周计划同一画面
 */
public class MonthworkActivity extends WeekworkActivity {

    @Override
    protected boolean isMonth() {
        return true;
    }
}
