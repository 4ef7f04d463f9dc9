/*
 * Defines the view contract for confirming fees. It has two result callbacks, plus default
 * presenter hooks that turn each request's start, success, non-success, failure and end into
 * loading, a result call or a message.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.view

interface FeesConfirmView : PaymentBaseView {
    //提交缴费订单
    fun submitTemFeeAction(result: String?)

    //预约交费
    fun createPeriodFeesAction(result: String?)

    // 以下由 presenter 回调，转到上面的方法
    fun submitTemFeeActionOnStart() = startLoading()
    /**
     * Success always passes a fixed text, never the server's own response.
     */
    fun submitTemFeeActionOnSuccess() = submitTemFeeAction("提交成功")
    fun submitTemFeeActionOnSuccessElse() = showMessage("提交失败")
    fun submitTemFeeActionOnFailure() = showMessage("网络请求失败")
    fun submitTemFeeActionOnEnd() = stopLoading()

    fun createPeriodFeesActionOnStart() = startLoading()
    fun createPeriodFeesActionOnSuccess() = createPeriodFeesAction("周期费用创建成功")
    fun createPeriodFeesActionOnSuccessElse() = showMessage("周期费用创建失败")
    fun createPeriodFeesActionOnFailure() = showMessage("网络请求失败")
    fun createPeriodFeesActionOnEnd() = stopLoading()

}
