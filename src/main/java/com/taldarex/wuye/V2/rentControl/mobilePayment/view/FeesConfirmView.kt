package com.taldarex.wuye.V2.rentControl.mobilePayment.view

/**
 * Both results arrive as a String, and implementers must also provide the message and loading
 * callbacks.
 */
interface FeesConfirmView : PaymentBaseView {
    //提交缴费订单
    fun submitTemFeeAction(result: String)

    //预约交费
    fun createPeriodFeesAction(result: String)

}
