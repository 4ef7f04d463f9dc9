/*
 * Lists the fees awaiting confirmation, one row each with the project name, the amount in yuan and
 * the period.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean

/**
 * 待确认的费用
 */
class FeesConfirmAdapter : BaseQuickAdapter<FeeBean, BaseViewHolder>(R.layout.item_fees_confirm) {

    override fun convert(helper: BaseViewHolder, item: FeeBean) {
        // A null name or null dates show as empty text, so a fee with no dates shows only " 至 ".
        helper.setText(R.id.payment_project_tv, item.projectName ?: "")
                .setText(R.id.money_tv, item.money + "元")
                .setText(R.id.fee_period_tv, "${item.startTime ?: ""} 至 ${item.endTime ?: ""}")
    }
}
