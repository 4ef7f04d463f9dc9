/*
 * Fills one inspection-task row per NewInspectionPoolBean with its task bill name, standard job
 * name, type and planned start and end times, copying each field straight into its TextView.
 */
package com.taldarex.wuye.V2.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import java.util.List;

/**
 * 巡检任务列表
 */
public class UnOrderInspectionAdapter extends BaseQuickAdapter<NewInspectionPoolBean, BaseViewHolder> {

    public UnOrderInspectionAdapter(int layoutResId, List<NewInspectionPoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionPoolBean item) {
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_std_name, item.std_job_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);
        // Plan times are shown as the server sends them; nothing is parsed or reformatted here.
        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        helper.setText(R.id.new_inspection_pool_planendtime, item.planendtime);
    }
}
