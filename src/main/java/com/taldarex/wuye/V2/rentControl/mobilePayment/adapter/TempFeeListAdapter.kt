/*
 * Shows each temporary fee as an editable row. The page fills project, month and period through
 * the clickable buttons, while the amount is typed into the row and written straight back into
 * that row's FeeBean.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean

/**
 * 临时费列表：项目、月份、费用期间由页面选择，金额在行内输入
 */
class TempFeeListAdapter(data: MutableList<FeeBean>) : BaseQuickAdapter<FeeBean, BaseViewHolder>(R.layout.item_temp_fee, data) {

    override fun convert(helper: BaseViewHolder, item: FeeBean) {
        // The heading counts from one, so the third row reads "第3项".
        helper.setText(R.id.title_tv, "第" + (helper.layoutPosition + 1) + "项")
                .setText(R.id.payment_project_tv, item.projectName ?: "")
                .setText(R.id.select_month_tv, item.month ?: "")
                .setText(R.id.fee_period_tv, "${item.startTime ?: ""} 至 ${item.endTime ?: ""}")
                .addOnClickListener(R.id.delete_btn, R.id.select_project_btn, R.id.select_fee_period_btn, R.id.select_month_tv)
        // 复用的行先去掉上一条的监听，金额写回本行
        val moneyEt = helper.getView<EditText>(R.id.money_et)
        (moneyEt.tag as? TextWatcher)?.let { moneyEt.removeTextChangedListener(it) }
        // The text is set before the new watcher is attached, so filling the field does not
        // trigger a write-back.
        moneyEt.setText(item.money)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.money = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        moneyEt.addTextChangedListener(watcher)
        // The watcher is kept in the tag so the next bind of this recycled view can find it and
        // remove it.
        moneyEt.tag = watcher
    }
}
