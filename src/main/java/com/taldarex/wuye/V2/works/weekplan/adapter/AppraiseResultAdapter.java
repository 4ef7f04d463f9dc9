/*
 * Binds each AppraiseResultBean to one row of the given layout, writing name, satisfaction, text
 * and time into four fixed view ids, so any layout passed to the constructor must contain all four
 * ids.
 */
package com.taldarex.wuye.V2.works.weekplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultBean;

import java.util.List;

/**
 * 评价结果列表
 */
public class AppraiseResultAdapter extends BaseQuickAdapter<AppraiseResultBean, BaseViewHolder> {

    public AppraiseResultAdapter(int layoutResId, List<AppraiseResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppraiseResultBean item) {
        helper.setText(R.id.appraise_name, item.name);
        // Only the exact string "Y" shows 满意; "N", null, a lowercase "y" or any other value shows
        // 不满意.
        helper.setText(R.id.appraise_satisfied, "Y".equals(item.issatisfied) ? "满意" : "不满意");
        helper.setText(R.id.appraise_content, item.appraise);
        helper.setText(R.id.appraise_time, item.appraisetime);
    }
}
