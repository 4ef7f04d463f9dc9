/*
 * Defines the view contract for querying fee projects and cycle fee details. Default hooks send
 * each request stage to startLoading, the matching result method, showMessage or stopLoading.
 * Implementers supply only the two result methods and the three base methods.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.view

import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult

interface MobilePaymentView : PaymentBaseView {
    //查询费用项目
    fun getFeeProjectResult(data: FeeProjectResult?)

    //查询周期账单详情
    fun queryPeriodFeeDetailAction(cycleFeeInfo: CycleFeeInfo?)

    // 以下由 presenter 回调，转到上面的方法
    fun queryAllowLSAPPAddFeesActionOnStart() = startLoading()
    /**
     * Passes the response through unchanged, so a null result reaches getFeeProjectResult as null.
     */
    fun queryAllowLSAPPAddFeesActionOnSuccess(result: FeeProjectResult?) = getFeeProjectResult(result)
    fun queryAllowLSAPPAddFeesActionOnSuccessElse() = showMessage("该房屋不能添加费用")
    fun queryAllowLSAPPAddFeesActionOnFailure() = showMessage("网络请求失败")
    fun queryAllowLSAPPAddFeesActionOnEnd() = stopLoading()

    fun queryPeriodFeeDetailActionOnStart() = startLoading()
    fun queryPeriodFeeDetailActionOnSuccess(result: CycleFeeInfo?) = queryPeriodFeeDetailAction(result)
    fun queryPeriodFeeDetailActionOnSuccessElse() = showMessage("周期费明细获取失败")
    fun queryPeriodFeeDetailActionOnFailure() = showMessage("网络请求失败")
    fun queryPeriodFeeDetailActionOnEnd() = stopLoading()
}
