/*
 * Shows one approval record per row: auditor, result, time and opinion, each set straight from the
 * bean as text with no formatting.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;

/**
 * 审批记录
 */
public class AuditorAdapter extends BaseQuickAdapter<AuditResultBean, BaseViewHolder> {

    public AuditorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditResultBean item) {
        helper.setText(R.id.tv_auditor, item.getAuditor());
        helper.setText(R.id.tv_audit_result, item.getAuditresult());
        helper.setText(R.id.tv_audit_time, item.getAudittime());
        helper.setText(R.id.tv_audit_opinion, item.getOpinion());
    }
}
