/*
 * Relays four server requests from MobilePaymentModel to whichever of two weakly held views is
 * attached, and also does two local jobs: pricing a periodic payment and checking temporary fee
 * rows. Each request gets a listener whose onStart, onSuccess, onFailure and onEnd map one-to-one
 * onto view methods, and onSuccess splits on stateCode 0 versus any other code. The house check
 * and the period detail query report to mobilePaymentViewReference, while the two submissions
 * report to feesConfirmViewReference. The caller must set the matching reference first, or the
 * callbacks are dropped. compute writes its results back into the CycleFeeInfo it is given.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.presenter

import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.N9Response
import com.taldarex.wuye.V2.rentControl.mobilePayment.model.MobilePaymentModel
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.FeesConfirmView
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.MobilePaymentView
import com.taldarex.wuye.widget.CommonToast
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.AbstractRequest
import com.litesuits.http.response.Response
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar

class MobilePaymentPresenter {

    private val model = MobilePaymentModel()
    /**
     * The caller assigns these references. A weak reference lets the view be collected while a
     * request is still running, and after that its callbacks quietly stop arriving.
     */
    var mobilePaymentViewReference: WeakReference<MobilePaymentView>? = null
    var feesConfirmViewReference: WeakReference<FeesConfirmView>? = null

    /**
     * The block runs only when both the reference and the object it points to are non-null;
     * otherwise the call does nothing and raises no error.
     */
    fun <T> callbackView(weakReference: WeakReference<T>?, block:(T) -> Unit){
        weakReference?.let {
            it.get()?.let {
                block(it)
            }
        }
    }

    //校验房屋、页签
    fun queryAllowLSAPPAddFeesAction(pk_house: String, pk_project: String){
        model.queryAllowLSAPPAddFeesAction(pk_house, pk_project, object : HttpListener<N9Response<FeeProjectResult>>(){
            override fun onStart(request: AbstractRequest<N9Response<FeeProjectResult>>?) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryAllowLSAPPAddFeesActionOnStart)
            }

            override fun onSuccess(data: N9Response<FeeProjectResult>, response: Response<N9Response<FeeProjectResult>>?) {
                // Only stateCode 0 counts as success. Any other code goes to the OnSuccessElse
                // callback with no argument, so the response body is not passed on.
                if(data.stateCode == 0){
                    val result = data.result
                    callbackView(mobilePaymentViewReference) { it.queryAllowLSAPPAddFeesActionOnSuccess(result) }
                }else{
                    callbackView(mobilePaymentViewReference, MobilePaymentView::queryAllowLSAPPAddFeesActionOnSuccessElse)
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<FeeProjectResult>>) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryAllowLSAPPAddFeesActionOnFailure)
            }

            override fun onEnd(response: Response<N9Response<FeeProjectResult>>?) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryAllowLSAPPAddFeesActionOnEnd)
            }

        })
    }

    //查询周期缴费明细
    fun queryPeriodFeeDetailAction(pk_unitprojectid: String){
        // On success the view receives a CycleFeeInfo, the same type that compute below takes as
        // input.
        model.queryPeriodFeeDetailAction(pk_unitprojectid, object : HttpListener<N9Response<CycleFeeInfo>>(){
            override fun onStart(request: AbstractRequest<N9Response<CycleFeeInfo>>?) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryPeriodFeeDetailActionOnStart)
            }

            override fun onSuccess(data: N9Response<CycleFeeInfo>, response: Response<N9Response<CycleFeeInfo>>?) {
                if(data.stateCode == 0){
                    val result = data.result
                    callbackView(mobilePaymentViewReference) { it.queryPeriodFeeDetailActionOnSuccess(result) }
                }else{
                    callbackView(mobilePaymentViewReference, MobilePaymentView::queryPeriodFeeDetailActionOnSuccessElse)
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<CycleFeeInfo>>?) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryPeriodFeeDetailActionOnFailure)
            }

            override fun onEnd(response: Response<N9Response<CycleFeeInfo>>?) {
                callbackView(mobilePaymentViewReference, MobilePaymentView::queryPeriodFeeDetailActionOnEnd)
            }

        })
    }

    //临时收费、个性化收费
    fun submitTemFeeAction(datas: String, pkHouse: String){
        model.submitTemFeeAction(datas, pkHouse, object : HttpListener<N9Response<String>>(){
            override fun onStart(request: AbstractRequest<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::submitTemFeeActionOnStart)
            }

            // The String result in the response is never read; only stateCode decides between the
            // two view callbacks.
            override fun onSuccess(data: N9Response<String>, response: Response<N9Response<String>>?) {
                if(data.stateCode == 0){
                    callbackView(feesConfirmViewReference, FeesConfirmView::submitTemFeeActionOnSuccess)
                }else{
                    callbackView(feesConfirmViewReference, FeesConfirmView::submitTemFeeActionOnSuccessElse)
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::submitTemFeeActionOnFailure)
            }

            override fun onEnd(response: Response<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::submitTemFeeActionOnEnd)
            }
        })
    }

    //周期缴费
    fun createPeriodFeesAction(pk_unitprojectid: String, periodnum: String){
        // periodnum is passed to the model as a string, while compute takes the cycle count as an
        // Int.
        model.createPeriodFeesAction(pk_unitprojectid, periodnum, object : HttpListener<N9Response<String>>(){

            override fun onStart(request: AbstractRequest<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::createPeriodFeesActionOnStart)
            }

            override fun onSuccess(data: N9Response<String>, response: Response<N9Response<String>>?) {
                if(data.stateCode == 0){
                    callbackView(feesConfirmViewReference, FeesConfirmView::createPeriodFeesActionOnSuccess)
                }else{
                    callbackView(feesConfirmViewReference, FeesConfirmView::createPeriodFeesActionOnSuccessElse)
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::createPeriodFeesActionOnFailure)
            }

            override fun onEnd(response: Response<N9Response<String>>?) {
                callbackView(feesConfirmViewReference, FeesConfirmView::createPeriodFeesActionOnEnd)
            }
        })
    }

    /**
     * 计算缴费金额
     */
    fun compute(cycleFeeInfo: CycleFeeInfo, cycleNum: Int): Map<String, String>{
        // This one pattern both parses begindate and formats the end date. SimpleDateFormat.parse
        // throws ParseException if begindate does not match it.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The total number of months covered, e.g. periodunit 3 with cycleNum 2 gives 6.
        val month = cycleFeeInfo.periodunit * cycleNum
        // 1.计算缴费金额（四舍五入为两位小数）
        val paymentMoney = ArithUtils.round(ArithUtils.mul(month.toDouble(), cycleFeeInfo.monthmoney), 2)
        // 2.计算周期
        val beginDate = cycleFeeInfo.begindate
        // Adding the months and then stepping back one day makes the end date the last day inside
        // the period. For example, a start on the 15th ends on the 14th six months later. Calendar
        // clamps a month addition to the end of a shorter month, so a start on the 31st plus one
        // month lands on that month's last day before the minus one.
        val calendar = Calendar.getInstance().apply {
            time = sdf.parse(beginDate)
            add(Calendar.MONTH, month)
            add(Calendar.DAY_OF_MONTH, -1)
        }
        val endDate = sdf.format(calendar.time)
        // This mutates the caller's object, so anything reading endDate or paymentMoney afterwards
        // sees the latest compute call, and a repeated call overwrites both fields.
        cycleFeeInfo.endDate = endDate
        cycleFeeInfo.paymentMoney = paymentMoney
        // The map holds two keys: paymentCycle as begin 至 end, and paymentMoney as the Double's
        // toString, so 903.0 appears as "903.0".
        val result = HashMap<String, String>(2)
        result["paymentCycle"] = "$beginDate" + "至" + endDate
        result["paymentMoney"] = paymentMoney.toString()
        return result
    }

    /**
     * 个性化缴费、临时缴费 收费项目校验
     */
    fun checkTempFee(tempFeeList: List<FeeBean>): Boolean{
        // Checks each row in order: project name, then money, then month, then both period dates.
        // It stops at the first failure, shows a toast with the row's 1-based number and returns
        // true. It returns false only when every row passes, which includes an empty list.
        for((index, feeBean) in tempFeeList.withIndex()){

            val projectName = feeBean.projectName
            if(projectName.isNullOrBlank()){
                 CommonToast.getInstance("第" + (index + 1) + "项的收费项目未选择").show()
                return true
            }

            val money = feeBean.money
            if (money.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的金额未输入").show()
                return true
            }else{
                try {
                    if (money.toDouble() == 0.0)
                    {
                        CommonToast.getInstance("第" + (index + 1) + "项的金额不能为零").show()
                        return true
                    }
                } catch (e: NumberFormatException) {
                    CommonToast.getInstance("第" + (index + 1) + "项的金额输入不合法").show()
                    return true
                }

            }

            val month = feeBean.month
            if (month.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的月份未选择").show()
                return true
            }

            val startTime = feeBean.startTime
            val endTime = feeBean.endTime

            // Both the start and the end time must be non-blank; if either is missing, one message
            // covers the whole period.
            if(startTime.isNullOrBlank() || endTime.isNullOrBlank()){
                CommonToast.getInstance("第" + (index + 1) + "项的费用期间未选择").show()
                return true
            }
        }
        return false
    }
    
}
