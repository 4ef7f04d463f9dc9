package com.taldarex.wuye.V2.rentControl.mobilePayment.view

import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult

/**
 * Implementers also provide the message and loading callbacks inherited from PaymentBaseView.
 */
interface MobilePaymentView : PaymentBaseView {
    //查询费用项目
    fun getFeeProjectResult(data: FeeProjectResult)

    //查询周期账单详情
    fun queryPeriodFeeDetailAction(cycleFeeInfo: CycleFeeInfo)
}
