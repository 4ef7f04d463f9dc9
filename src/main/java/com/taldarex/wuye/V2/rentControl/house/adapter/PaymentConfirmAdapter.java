/*
 * Renders fee items as read-only rows: the base adapter calls convert per row, which shows the fee
 * name, the outstanding amount with a 元 suffix, the due date and, when both dates exist, the cost
 * period. It has no selection or click handling.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;

import java.util.List;

public class PaymentConfirmAdapter extends BaseQuickAdapter<HouseNoPayBean, BaseViewHolder> {

    public PaymentConfirmAdapter(int layoutResId, List<HouseNoPayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseNoPayBean item) {
        helper.setText(R.id.tv_cost_item, item.feename);
        helper.setText(R.id.tv_money, item.uncollectedAmount+"元");
        helper.setText(R.id.tv_dead_date, item.receipt_enddate);
        // The period is set only when both start and end dates exist; otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(item.costStartDate) && !TextUtils.isEmpty(item.costEndDate)) {
            helper.setText(R.id.tv_cost_date, item.costStartDate + "至" + item.costEndDate);
        } else {
            // Setting empty text matters because rows are recycled; skipping it would leave a
            // previous item's period on screen.
            helper.setText(R.id.tv_cost_date, "");
        }
    }
}
