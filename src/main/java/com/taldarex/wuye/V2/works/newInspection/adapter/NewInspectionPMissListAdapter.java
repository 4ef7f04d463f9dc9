/*
 * Binds locally stored bills to rows showing bill name, standard, type and planned start and end
 * times. It only displays data; which bills appear is decided by whoever supplies the list.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;

import java.util.List;

/**
 * Rows of the local bills that have missed points (ischeck "Y").
 */
public class NewInspectionPMissListAdapter extends BaseQuickAdapter<NewInspectionDetaileBean, BaseViewHolder> {

    public NewInspectionPMissListAdapter(int layoutResId, List<NewInspectionDetaileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionDetaileBean item) {
        // Uses the inspection-pool view ids, so this row layout must define the same ids as the
        // pool rows.
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.getTaskbilll_name());
        helper.setText(R.id.new_inspection_pool_std_name, item.getStd_job_name());
        helper.setText(R.id.new_inspection_pool_type, item.getType());
        helper.setText(R.id.new_inspection_pool_planstarttime, item.getPlanstarttime());
        helper.setText(R.id.new_inspection_pool_planendtime, item.getPlanendtime());
    }
}
