/*
 * Binds each HistoryApproveData record to one row of a BaseQuickAdapter list, filling three text
 * views per record; the adapter holds no state beyond the list and layout id given to its
 * constructor.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.HistoryApproveData;

import java.util.List;

/**
 * 整改单处理记录
 */
public class QualityAgencyHistoryAdapter extends BaseQuickAdapter<HistoryApproveData, BaseViewHolder> {

    public QualityAgencyHistoryAdapter(int layoutResId, List<HistoryApproveData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryApproveData item) {
        // Person and time share one view, separated by two spaces; the calls can be chained
        // because each setText returns the same holder.
        helper.setText(R.id.quality_history_item_result, item.ApproveResult)
                .setText(R.id.quality_history_item_person, item.ApprovePerson + "  " + item.ApproveTime)
                .setText(R.id.quality_history_item_opinion, item.Opinion);
    }
}
