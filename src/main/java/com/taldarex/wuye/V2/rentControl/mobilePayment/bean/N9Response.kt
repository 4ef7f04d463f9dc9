/*
 * Generic envelope for phoneServer replies, with JSON keys mapped through SerializedName.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

import com.google.gson.annotations.SerializedName

/**
 * phoneServer 返回：StateCode 0 为成功，Result 为数据
 */
class N9Response<T> {
    /**
     * Starts at -1, so an envelope without StateCode does not read as success.
     */
    @SerializedName("StateCode")
    var stateCode: Int = -1
    @SerializedName("ErrorMsg")
    var errorMsg: String? = null
    @SerializedName("Result")
    var result: T? = null
}
