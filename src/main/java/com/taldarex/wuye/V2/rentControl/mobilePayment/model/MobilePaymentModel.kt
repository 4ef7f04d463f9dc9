/*
 * Sends the mobile-payment calls to the PM server as URL-encoded form posts and hands each reply,
 * parsed into an N9Response of the right type, to the caller's listener. Each public method fixes
 * only the path, the target type and its own fields. post adds the user id and account code, runs
 * the request asynchronously and adapts the string listener's callbacks to the typed one. Parse
 * failures are reported through onFailure, so the caller sees one failure path for both network
 * and JSON errors.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.model

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.AbstractRequest
import com.litesuits.http.request.StringRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods
import com.litesuits.http.response.Response
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.N9Response
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * 移动缴费请求：表单 POST，返回按 N9Response 解析后交给 listener
 */
class MobilePaymentModel {

    //校验房屋，返回可添加的收费项目
    fun queryAllowLSAPPAddFeesAction(pk_house: String, pk_project: String, listener: HttpListener<N9Response<FeeProjectResult>>) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // FeeProjectResult inside the envelope instead of plain maps.
        post(ApiContant.QUERY_ALLOW_LSAPP_ADD_FEES_ACTION, object : TypeToken<N9Response<FeeProjectResult>>() {}.type,
                listener, "pk_house" to pk_house, "pk_project" to pk_project)
    }

    //周期缴费明细
    fun queryPeriodFeeDetailAction(pk_unitprojectid: String, listener: HttpListener<N9Response<CycleFeeInfo>>) {
        post(ApiContant.QUERY_PERIOD_FEE_DETAIL_ACTION, object : TypeToken<N9Response<CycleFeeInfo>>() {}.type,
                listener, "pk_unitprojectid" to pk_unitprojectid)
    }

    //提交临时费用
    fun submitTemFeeAction(datas: String, pkHouse: String, listener: HttpListener<N9Response<String>>) {
        post(ApiContant.SUBMIT_TEM_FEE_ACTION, object : TypeToken<N9Response<String>>() {}.type,
                listener, "datas" to datas, "pk_house" to pkHouse)
    }

    //创建周期费用
    fun createPeriodFeesAction(pk_unitprojectid: String, periodnum: String, listener: HttpListener<N9Response<String>>) {
        post(ApiContant.CREATE_PERIOD_FEES_ACTION, object : TypeToken<N9Response<String>>() {}.type,
                listener, "pk_unitprojectid" to pk_unitprojectid, "periodnum" to periodnum)
    }

    /**
     * fromJson with a Type returns whatever that Type describes, unchecked against T, so a wrong
     * type only fails where the listener reads the result.
     */
    private fun <T> post(path: String, type: Type, listener: HttpListener<T>, vararg params: Pair<String, String>) {
        val request = StringRequest(ApiContant.getPmAddress() + path)
        val list = LinkedList<NameValuePair>()
        // UserId and AccountCode lead every body; a caller's pair with the same name is added
        // after them, not in their place.
        list.add(NameValuePair("UserId", App.getMyApplication().userId_2))
        list.add(NameValuePair("AccountCode", App.getMyApplication().accountCode))
        params.forEach { list.add(NameValuePair(it.first, it.second)) }
        request.setHttpBody(UrlEncodedFormBody(list))
        request.setMethod(HttpMethods.Post)
        request.setHttpListener(object : HttpListener<String>() {
            override fun onStart(r: AbstractRequest<String>?) {
                // The caller gets null instead of the request, because this is a string request
                // and not one of type T.
                listener.onStart(null)
            }

            override fun onSuccess(s: String?, response: Response<String>) {
                // Only JsonParseException is caught, and Gson's JsonSyntaxException extends it. A
                // null or empty body makes fromJson return null, which is handled below.
                val data: T? = try {
                    GsonUtils.getGsson().fromJson<T>(s, type)
                } catch (e: JsonParseException) {
                    null
                }
                // A reply that parses to null, such as an empty body, is reported as a parse
                // failure carrying the real response's HTTP status.
                if (data == null) {
                    val e = HttpException("数据解析失败")
                    listener.onFailure(e, Response<T>(null, response.httpStatus, null, e))
                } else {
                    listener.onSuccess(data, Response<T>(null, response.httpStatus, data, null))
                }
            }

            override fun onFailure(e: HttpException?, response: Response<String>) {
                listener.onFailure(e, Response<T>(null, response.httpStatus, null, e))
            }

            override fun onEnd(response: Response<String>) {
                // onEnd keeps the original exception but never the data, so results must be read
                // in onSuccess.
                listener.onEnd(Response<T>(null, response.httpStatus, null, response.exception))
            }
        })
        LiteHttpManager.getInstance().executeAsync(request)
    }
}
