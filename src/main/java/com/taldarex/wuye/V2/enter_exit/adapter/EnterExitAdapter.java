/*
 * One row per entry or exit bill. setPath chooses the date label, and setIsAudit enables the
 * approve and reject buttons. Both flags default to false and are read at bind time, so set them
 * before data is shown.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;

/**
 * 进场单/退场单列表；审核列表中未审核的单据显示通过、驳回按钮（交给 OnItemChildClickListener）
 */
public class EnterExitAdapter extends BaseQuickAdapter<EnterItemBean, BaseViewHolder> {

    private boolean isEnter;
    private boolean isAudit;

    public EnterExitAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPath(boolean isEnter) {
        this.isEnter = isEnter;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterItemBean item) {
        helper.setText(R.id.tv_bill_client, item.getClientname());
        helper.setText(R.id.tv_bill_state, item.getBillstate());
        helper.setText(R.id.tv_bill_project, item.getProjectName());
        helper.setText(R.id.tv_bill_time, isEnter ? "进场时间：" + item.getIndate() : "退场时间：" + item.getOutdate());
        // Example: isAudit true and billstate "未审核" show the buttons; a null state or isAudit
        // false hides them.
        boolean canAudit = isAudit && item.getBillstate() != null && item.getBillstate().contains("未审核");
        helper.getView(R.id.ll_audit_btn).setVisibility(canAudit ? View.VISIBLE : View.GONE);
        if (canAudit) {
            // Registers the two button ids so the adapter's child-click listener receives their
            // taps.
            helper.addOnClickListener(R.id.tv_pass, R.id.tv_un_pass);
        }
    }
}
