/*
 * Lists contingency plans from the DetailsBean entries of a ContingencyPlanBean, each row showing
 * the plan name and its type name; the plan key stays on the bean for the tap handler.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;

import java.util.List;

/**
 * 应急预案列表
 */
public class ContingencyPlanAdapter extends BaseQuickAdapter<ContingencyPlanBean.DetailsBean, BaseViewHolder> {

    public ContingencyPlanAdapter(int layoutResId, List<ContingencyPlanBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContingencyPlanBean.DetailsBean item) {
        helper.setText(R.id.tv_plan_name, item.getPlan_name());
        helper.setText(R.id.tv_plan_type, item.getType_name());
    }
}
