/*
 * Shows plan rows and replaces the state with 已逾期 for unfinished items whose deadline lies before
 * a reference date set through setStardTime, which also redraws every row.
 */
package com.taldarex.wuye.V2.works.weekplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;

import java.util.List;

/**
 * 我的计划列表; 截止日期早于当前查看日期且未完成的显示为已逾期
 */
public class MyplanAdapter extends BaseQuickAdapter<MyWeekDatasBean, BaseViewHolder> {

    private String mStardTime = "";

    public MyplanAdapter(int layoutResId, List<MyWeekDatasBean> data) {
        super(layoutResId, data);
    }

    public void setStardTime(String stardTime) {
        // A null argument is stored as an empty string, which turns the overdue mark off.
        mStardTime = stardTime == null ? "" : stardTime;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWeekDatasBean item) {
        // Dates are compared as text, which orders correctly only when both sides use one
        // fixed-width format such as yyyy-MM-dd. While mStardTime is empty, nothing is overdue,
        // because every string compares greater than or equal to an empty one.
        boolean overdue = "未完成".equals(item.finishtype) && item.expirationdate != null
                && item.expirationdate.compareTo(mStardTime) < 0;
        helper.setText(R.id.plan_item_title, item.title);
        helper.setText(R.id.plan_item_type, item.type + "  " + item.source_type);
        helper.setText(R.id.plan_item_state, overdue ? "已逾期" : item.finishtype);
        helper.setText(R.id.plan_item_time, "截止: " + item.expirationdate);
    }
}
