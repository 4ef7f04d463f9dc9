/*
 * Binds each NewInspectionAbnormalBean to a row, copying its event name, bill name, standard,
 * type, point, position and end time into text views. The bill, standard and type fields use the
 * same view ids as the inspection-pool rows, so the row layout must define those ids.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalBean;

import java.util.List;

/**
 * Rows of the abnormal events list; display only.
 */
public class NewInspectionAbnormalEventAdapter extends BaseQuickAdapter<NewInspectionAbnormalBean, BaseViewHolder> {

    public NewInspectionAbnormalEventAdapter(int layoutResId, List<NewInspectionAbnormalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionAbnormalBean item) {
        helper.setText(R.id.new_inspection_abnormal_event_name, item.abnormalname);
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_std_name, item.std_job_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);
        helper.setText(R.id.new_inspection_abnormal_event_point, item.mpointname);
        helper.setText(R.id.new_inspection_abnormal_event_position, item.position);
        // The event's endtime is what the row shows as its time.
        helper.setText(R.id.new_inspection_abnormal_event_time, item.endtime);
    }
}
