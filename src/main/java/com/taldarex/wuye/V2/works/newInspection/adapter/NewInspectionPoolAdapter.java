/*
 * Binds a pool bill's name, standard job, type and planned start and end times to fixed text views
 * of the row layout. It also turns the row's two buttons into EventBus events that carry the bill
 * object itself.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of the inspection bill pool. The grab and assign buttons post the row on EventBus with its
 * taketype set.
 */
public class NewInspectionPoolAdapter extends BaseQuickAdapter<NewInspectionPoolBean, BaseViewHolder> {

    public NewInspectionPoolAdapter(int layoutResId, List<NewInspectionPoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionPoolBean item) {
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_std_name, item.std_job_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);
        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        helper.setText(R.id.new_inspection_pool_planendtime, item.planendtime);
        // Listeners are set again on every bind, so a recycled row view always posts the bill
        // currently bound to it rather than an earlier one.
        helper.getView(R.id.new_inspection_pool_rob_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill in the adapter's list is changed in place, so taketype keeps the last
                // pressed action after the post, and subscribers receive that same object.
                item.taketype = "抢单";
                EventBus.getDefault().post(item);
            }
        });
        helper.getView(R.id.new_inspection_pool_assign_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.taketype = "指派";
                EventBus.getDefault().post(item);
            }
        });
    }
}
