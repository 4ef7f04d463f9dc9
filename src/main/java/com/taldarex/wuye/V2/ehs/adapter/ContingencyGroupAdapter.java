/*
 * Binds contingency-plan group rows to a list. Each GroupDataBean fills one item view, built from
 * the layout passed to the constructor, showing its obligation, name, phone and memo in four text
 * views.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;

import java.util.List;

public class ContingencyGroupAdapter extends BaseQuickAdapter<ContingencyPlanDetailBean.DatasBean.GroupDataBean, BaseViewHolder> {

    public ContingencyGroupAdapter(int layoutResId, List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each time a row is bound. Every setText overwrites what the recycled view last showed,
     * so no field keeps text from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContingencyPlanDetailBean.DatasBean.GroupDataBean item) {

        helper.setText(R.id.responsibility_tv,item.getObligation());

        helper.setText(R.id.name_tv,item.getName());

        helper.setText(R.id.phone_tv,item.getPhone());

        helper.setText(R.id.remark_tv,item.getMemo());

    }
}
