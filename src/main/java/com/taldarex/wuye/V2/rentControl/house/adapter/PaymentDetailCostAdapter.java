/*
 * Fills one row per fee of a paid bill with the fee name, the paid amount with the yuan sign, the
 * receipt end date and the cost period.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentCostBean;

import java.util.List;

/**
 * Fees of a paid bill, in the same rows as the confirmation list.
 */
public class PaymentDetailCostAdapter extends BaseQuickAdapter<PaymentCostBean, BaseViewHolder> {

    public PaymentDetailCostAdapter(int layoutResId, List<PaymentCostBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentCostBean item) {
        helper.setText(R.id.tv_cost_item, item.getFeename());
        // realamount is a float, so concatenation prints it in float form: 120.5 becomes "120.5元"
        // and 100 becomes "100.0元".
        helper.setText(R.id.tv_money, item.getRealamount() + "元");
        helper.setText(R.id.tv_dead_date, item.getReceipt_enddate());
        // The period is shown only when both dates are present; otherwise the text is cleared, so
        // a reused row does not keep the previous fee's period.
        if (!TextUtils.isEmpty(item.getCostStartDate()) && !TextUtils.isEmpty(item.getCostEndDate())) {
            helper.setText(R.id.tv_cost_date, item.getCostStartDate() + "至" + item.getCostEndDate());
        } else {
            helper.setText(R.id.tv_cost_date, "");
        }
    }
}
