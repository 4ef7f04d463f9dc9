/*
 * Binds each WorkOrderDetailItem to a row of the layout passed to the constructor.
 * BaseQuickAdapter calls convert once for each row it shows, and convert fills four text views
 * from the item.
 */
package com.taldarex.wuye.V2.works.workorders.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

/**
 * Work orders with steps done offline: project, address, reporter and start date.
 */
public class OfflineWorkOrderAdapter extends BaseQuickAdapter<WorkOrderDetailItem, BaseViewHolder> {

    public OfflineWorkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderDetailItem item) {
        helper.setText(R.id.tv_offline_project, nonNull(item.getProject_name()));
        helper.setText(R.id.tv_offline_address, nonNull(item.getAddress()));
        helper.setText(R.id.tv_offline_reporter, "报修人：" + nonNull(item.getReportpsn()));
        helper.setText(R.id.tv_offline_date, nonNull(item.getBegindate()));
    }

    /**
     * The reporter text is built by concatenation, where a null would print as "null"; mapping
     * null to "" leaves just the label.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
