/*
 * Binds each missed-inspection approval record to a row of text views. The bill name, type and
 * plan times reuse the inspection-pool view ids, so the row layout must define them alongside the
 * approval-type and status fields.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;

import java.util.List;

/**
 * Rows of the missed-inspection approval list.
 */
public class NewInspectionMissCheckListAdapter extends BaseQuickAdapter<NewInspectionMissListBean, BaseViewHolder> {

    public NewInspectionMissCheckListAdapter(int layoutResId, List<NewInspectionMissListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionMissListBean item) {
        helper.setText(R.id.new_inspection_miss_approval_type, item.approval_type);
        // The approval state goes to the generic new_inspection_status view rather than an
        // approval-specific id.
        helper.setText(R.id.new_inspection_status, item.approval_state);
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);
        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        helper.setText(R.id.new_inspection_pool_planendtime, item.planendtime);
    }
}
