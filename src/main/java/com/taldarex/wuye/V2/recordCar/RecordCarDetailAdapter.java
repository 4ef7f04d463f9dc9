/*
 * Binds one visit row per RecordCar and prefixes start time, end time and visitor count with fixed
 * Chinese labels. The description is shown without a label.
 */
package com.taldarex.wuye.V2.recordCar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * One visit of a vehicle: start and end time, visitors and description.
 */
public class RecordCarDetailAdapter extends BaseQuickAdapter<RecordCar, BaseViewHolder> {

    public RecordCarDetailAdapter(int layoutResId, List<RecordCar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCar item) {
        // nonNull keeps a missing value from printing as "null" after the label, so an absent time
        // shows only "开始时间：".
        helper.setText(R.id.tv_visit_start, "开始时间：" + nonNull(item.getStarttime()));
        helper.setText(R.id.tv_visit_end, "结束时间：" + nonNull(item.getEndtime()));
        helper.setText(R.id.tv_visit_num, "来访人数：" + nonNull(item.getVisitor_num()));
        helper.setText(R.id.tv_visit_description, nonNull(item.getDescription()));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
