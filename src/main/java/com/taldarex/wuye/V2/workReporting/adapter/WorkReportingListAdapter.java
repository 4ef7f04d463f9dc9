/*
 * Binds each WorkReportListBean to one row of a BaseQuickAdapter list. The title is built from the
 * staff name, and the row also shows the submit time, start time, work content, position and state
 * text. The end-time row appears only when the report has an end time.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;

public class WorkReportingListAdapter extends BaseQuickAdapter<WorkReportListBean, BaseViewHolder> {

    public WorkReportingListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkReportListBean item) {
        helper.setText(R.id.item_title_tv, item.getStaffname() + "的工作上报");
        helper.setText(R.id.submit_time_tv, item.getSubmittime());
        helper.setText(R.id.begin_time_tv, item.getWorkstarttime());
        LinearLayout layout = helper.getView(R.id.end_time_layout);

        String workendtime = item.getWorkendtime();
        // Rows are recycled, so visibility is set in both branches. A null or empty end time hides
        // the whole end-time layout. Setting visibility only when hiding would leave a row hidden,
        // or showing a stale end time, after reuse.
        if (TextUtils.isEmpty(workendtime)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.end_time_tv, workendtime);
        }
        helper.setText(R.id.work_content_tv, item.getWorkcontent());
        helper.setText(R.id.location_tv, item.getWorkposition());
        helper.setText(R.id.state_tv, item.getBillstate());
    }
}
