/*
 * Mutable, serializable record of one fee to confirm; money is text rather than a number and
 * defaults to empty.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

import java.io.Serializable

/**
 * 一条待确认的费用
 */
class FeeBean : Serializable {
    var pk_projectid: String = ""
    var projectName: String? = null
    var money: String = ""
    // yyyy年MM月
    var month: String? = null
    // yyyy-MM-dd
    var startTime: String? = null
    var endTime: String? = null
}
