/*
 * Declares the message and loading hooks that both payment view interfaces extend.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.view

interface PaymentBaseView {
    fun showMessage(msg: String?)
    fun startLoading()
    fun stopLoading()
}
