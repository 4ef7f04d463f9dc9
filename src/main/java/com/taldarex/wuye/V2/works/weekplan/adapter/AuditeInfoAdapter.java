/*
 * Binds each AuditeInfo to one row of the given layout, copying name, state, opinion and time into
 * four view ids as plain text, with the state shown exactly as the server sent it.
 */
package com.taldarex.wuye.V2.works.weekplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.bean.AuditeInfo;

import java.util.List;

/**
 * 计划审核人列表
 */
public class AuditeInfoAdapter extends BaseQuickAdapter<AuditeInfo, BaseViewHolder> {

    public AuditeInfoAdapter(int layoutResId, List<AuditeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditeInfo item) {
        helper.setText(R.id.audite_name, item.name);
        helper.setText(R.id.audite_state, item.auditstate);
        helper.setText(R.id.audite_opinion, item.auditopinion);
        helper.setText(R.id.audite_time, item.audittime);
    }
}
