/*
 * Fills one quality-check row per UNOrderPZData with project name, code, check result and planned
 * end time, copying the strings unchanged. Other fields of the bean, such as its document list,
 * are not shown in the row.
 */
package com.taldarex.wuye.V2.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;

import java.util.List;

/**
 * 品质检查单列表
 */
public class UnOrderQualityAdapter extends BaseQuickAdapter<UNOrderPZData, BaseViewHolder> {

    public UnOrderQualityAdapter(int layoutResId, List<UNOrderPZData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UNOrderPZData item) {
        helper.setText(R.id.tvPzProject, item.ProjectName);
        helper.setText(R.id.tvPzCode, item.Code);
        helper.setText(R.id.tvPzResult, item.checkresult);
        helper.setText(R.id.tvPzPlanEnd, item.PlanEndTime);
    }
}
