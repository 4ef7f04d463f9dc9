/*
 * Mutable holder for one periodic fee, where numbers default to 0 and strings to null.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

/**
 * 周期费明细：开始日期、周期（月）、月金额；endDate、paymentMoney 由 compute 算出
 */
class CycleFeeInfo {
    var projectname: String? = null
    var begindate: String? = null
    /**
     * periodunit and monthmoney stay 0 when absent, so any product of the two is also 0.
     */
    var periodunit: Int = 0
    var monthmoney: Double = 0.0
    var endDate: String? = null
    var paymentMoney: Double = 0.0
}
