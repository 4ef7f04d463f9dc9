/*
 * Binds each maintenance history record to a row with three texts: person name, maintenance
 * content and date.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;

import java.util.List;

/**
 * 维保记录列表
 */
public class MaintenanceAdapter extends BaseQuickAdapter<FixedMaintenanceHistoryBean, BaseViewHolder> {

    public MaintenanceAdapter(int layoutResId, List<FixedMaintenanceHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedMaintenanceHistoryBean item) {
        helper.setText(R.id.maintenance_name, item.psnname);
        helper.setText(R.id.maintenance_content, item.maintenanceContent);
        helper.setText(R.id.maintenance_time, item.maintenanceDate);
    }
}
