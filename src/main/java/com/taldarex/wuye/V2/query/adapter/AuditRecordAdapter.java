/*
 * Binds audit records to a row layout for BaseQuickAdapter: convert runs for each row and copies
 * nine AuditRecordBean fields as text into their TextViews. The constructor takes only the row
 * layout, so the adapter starts without rows and they are supplied through the base adapter.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.AuditRecordBean;

public class AuditRecordAdapter extends BaseQuickAdapter<AuditRecordBean, BaseViewHolder> {

    public AuditRecordAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditRecordBean item) {
        helper.setText(R.id.type_tv, item.getApproval_type());
        helper.setText(R.id.result_tv, item.getApproval_state());
        helper.setText(R.id.applicant_tv, item.getSponsor());
        helper.setText(R.id.reason_tv, item.getMemo());
        helper.setText(R.id.time_tv, item.getStart_time());
        helper.setText(R.id.auditor_tv, item.getAuditor());
        helper.setText(R.id.auditdate_tv, item.getAuditdate());
        helper.setText(R.id.opinions_tv, item.getOpinions());
        helper.setText(R.id.pointname_tv, item.getPointname());
    }
}
