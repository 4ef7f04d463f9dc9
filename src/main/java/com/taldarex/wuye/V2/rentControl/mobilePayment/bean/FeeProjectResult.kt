/*
 * Both lists start empty rather than null when the object is built through its constructor.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

/**
 * 可添加的收费项目：lsfee 临时费，zqfee 周期费
 */
class FeeProjectResult {
    var lsfee: MutableList<FeeProjectBean> = ArrayList()
    var zqfee: MutableList<FeeProjectBean> = ArrayList()
}
