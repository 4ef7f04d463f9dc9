/*
 * Binds each alarm-history record to a row, putting its time, value and status into three text
 * views.
 */
package com.taldarex.wuye.V2.environmental.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryInfo;

import java.util.List;

/**
 * 报警历史的行：时间、数值、状态
 */
public class EnvironmentHistoryAdapter extends BaseQuickAdapter<EnvironmentHistoryInfo, BaseViewHolder> {

    public EnvironmentHistoryAdapter(int layoutResId, List<EnvironmentHistoryInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Null fields are replaced by empty text before binding, so each of the three views gets a
     * value on every bind, even for a sparse record.
     */
    @Override
    protected void convert(BaseViewHolder helper, EnvironmentHistoryInfo item) {
        helper.setText(R.id.tv_history_time, item.time == null ? "" : item.time);
        helper.setText(R.id.tv_history_value, item.value == null ? "" : item.value);
        helper.setText(R.id.tv_history_status, item.status == null ? "" : item.status);
    }
}
