/*
 * Posts three form requests to the property-management server (notice types, a page of notices,
 * one notice's details) and reports each outcome to registered java.util.Observer instances. Every
 * method builds a URL-encoded POST body that starts with userId and accountCode, read from the
 * application object at call time. It then queues the request with executeAsync and returns at
 * once. The listener decodes the reply into a ResponseDataCode and, by its state code, passes
 * observers either the parsed result or a message String. All three methods share one Observable,
 * so an observer tells results apart only by the payload's runtime type, and a String always means
 * an error.
 */
package com.taldarex.wuye.V2.notice.manager

import android.text.TextUtils
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.notice.bean.NoticeDetailBean
import com.taldarex.wuye.V2.notice.bean.NoticeResultBean
import com.taldarex.wuye.V2.notice.bean.NoticeTypeBean
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import com.taldarex.wuye.net.ResponseDataCode
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.data.TypeToken
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.StringRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods
import com.litesuits.http.response.Response
import java.util.LinkedList
import java.util.Observable

class NoticeManager : Observable() {

    /**
     * Read again on every call, so a change of user or account between requests is picked up by
     * the next request.
     */
    private val myApplication = App.getMyApplication()

    /**
     * Requests the list of notice types; on state code 0 observers receive a List<NoticeTypeBean>,
     * otherwise a message String.
     */
    fun ntquerynoticetype() {
        val strUrl = ApiContant.getPmAddress() + ApiContant.NTQUERYNOTICETYPE
        val request = StringRequest(strUrl)
        val account = myApplication.accountCode
        val userId = myApplication.userId_2

        val forms = LinkedList<NameValuePair>()
        forms.add(NameValuePair("userId", userId))
        forms.add(NameValuePair("accountCode", account))

        val body = UrlEncodedFormBody(forms)
        request.httpBody = body
        request.setMethod(HttpMethods.Post)
        // These callbacks run after executeAsync has queued the request, not inside this method.
        // Every branch calls setChanged first because Observable.notifyObservers does nothing
        // unless the changed flag is set, and it clears the flag afterwards.
        request.httpListener = object : HttpListener<String>() {
            override fun onSuccess(data: String?, response: Response<String>) {
                super.onSuccess(data, response)
                val mResponseData = ResponseDataCode(data)
                //服务器状态:mResponseData.mStateCode
                if (mResponseData.mStateCode == 0) {
                    //网络请求成功mResponseData.mStateCode = 0
                    val result = mResponseData.result
                    // The anonymous TypeToken subclass keeps the full generic type
                    // List<NoticeTypeBean>, which a plain class literal cannot carry, so Gson
                    // builds typed elements instead of untyped maps.
                    val type = object : TypeToken<List<NoticeTypeBean>>() {
                    }.type
                    val noticeTypeList = GsonUtils.getGsson().fromJson<List<NoticeTypeBean>>(result, type)

                    setChanged()
                    notifyObservers(noticeTypeList)
                } else if (mResponseData.mStateCode == 4) {
                    //mResponseData.mStateCode == 4  网络请求 失败
                    setChanged()
                    // Uses the server's own mErrorMsg when it is non-empty and falls back to the
                    // fixed text only when it is null or empty, since TextUtils.isEmpty treats
                    // both alike.
                    notifyObservers(
                            if (TextUtils.isEmpty(mResponseData.mErrorMsg))
                                "网络请求失败!"
                            else
                                mResponseData.mErrorMsg
                    )
                } else if (mResponseData.mStateCode == 2) {
                    //mResponseData.mStateCode == 2  服务器错误
                    setChanged()
                    notifyObservers(if (TextUtils.isEmpty(mResponseData.mErrorMsg))
                        "服务器错误!"
                    else
                        mResponseData.mErrorMsg)
                } else {
                    // Any state code other than 0, 2 or 4 (for example 1 or 3) ends here and
                    // always sends the same fixed text, ignoring mErrorMsg.
                    val mErrorMsg: String
                    mErrorMsg = "网络请求出错！"
                    setChanged()
                    notifyObservers(mErrorMsg)
                }
            }

            // Transport-level failures, where no server reply was decoded, send the localized
            // string resource rather than a server message.
            override fun onFailure(e: HttpException, response: Response<String>) {
                super.onFailure(e, response)
                setChanged()
                notifyObservers(App.getMyApplication().resources.getString(R.string.taldarex_net_fail))
            }
        }

        LiteHttpManager.getInstance().executeAsync(request)
    }

    /**
     * Requests one page of notices filtered by isOwner and pk_datadictionary; on state code 0
     * observers receive a single NoticeResultBean, and errors follow the same branches as the type
     * request.
     */
    fun ntquerynoticelist(date: String? = null, isOwner: String, pk_datadictionary: String, page: Int, pageSize: Int) {
        val strUrl = ApiContant.getPmAddress() + ApiContant.NTQUERYNOTICELIST

        val request = StringRequest(strUrl)
        val account = myApplication.accountCode
        val userId = myApplication.userId_2

        val forms = LinkedList<NameValuePair>()
        forms.add(NameValuePair("userId", userId))
        forms.add(NameValuePair("accountCode", account))

        // date defaults to null, and then the field is left out of the form entirely rather than
        // sent empty.
        if (date != null) {
            forms.add(NameValuePair("date", date))
        }
        forms.add(NameValuePair("isOwner", isOwner))
        forms.add(NameValuePair("pk_datadictionary", pk_datadictionary))
        // Numbers go out as decimal text, e.g. page 2 with pageSize 10 adds page=2 and pageSize=10
        // to the body.
        forms.add(NameValuePair("page", page.toString()))
        forms.add(NameValuePair("pageSize", pageSize.toString()))

        val body = UrlEncodedFormBody(forms)
        request.httpBody = body
        request.setMethod(HttpMethods.Post)
        request.httpListener = object : HttpListener<String>() {
            override fun onSuccess(data: String?, response: Response<String>) {
                super.onSuccess(data, response)
                val mResponseData = ResponseDataCode(data)
                //服务器状态:mResponseData.mStateCode
                if (mResponseData.mStateCode == 0) {//0为网络返回正常
                    //网络请求成功mResponseData.mStateCode = 0
                    val result = mResponseData.result
                    // Here the result is a single object, so the class literal is enough for Gson.
                    val noticeResultBean = GsonUtils.getGsson().fromJson<NoticeResultBean>(result, NoticeResultBean::class.java)

                    setChanged()
                    notifyObservers(noticeResultBean)
                } else if (mResponseData.mStateCode == 4) {
                    //mResponseData.mStateCode == 4  网络请求 失败
                    setChanged()
                    notifyObservers(
                            if (TextUtils.isEmpty(mResponseData.mErrorMsg))
                                "网络请求失败!"
                            else
                                mResponseData.mErrorMsg
                    )
                } else if (mResponseData.mStateCode == 2) {
                    //mResponseData.mStateCode == 2  服务器错误
                    setChanged()
                    notifyObservers(if (TextUtils.isEmpty(mResponseData.mErrorMsg))
                        "服务器错误!"
                    else
                        mResponseData.mErrorMsg)
                } else {
                    val mErrorMsg: String
                    mErrorMsg = "网络请求出错！"
                    setChanged()
                    notifyObservers(mErrorMsg)
                }
            }

            override fun onFailure(e: HttpException, response: Response<String>) {
                super.onFailure(e, response)
                setChanged()
                notifyObservers(App.getMyApplication().resources.getString(R.string.taldarex_net_fail))
            }
        }

        LiteHttpManager.getInstance().executeAsync(request)
    }

    /**
     * Requests the details of the notice identified by pk_notice; on state code 0 observers
     * receive a NoticeDetailBean, with the same error handling as the other two requests.
     */
    fun ntquerynoticedetail(pk_notice: String) {
        val strUrl = ApiContant.getPmAddress() + ApiContant.NTQUERYNOTICEDETAIL

        val request = StringRequest(strUrl)
        val account = myApplication.accountCode
        val userId = myApplication.userId_2

        val forms = LinkedList<NameValuePair>()
        forms.add(NameValuePair("userId", userId))
        forms.add(NameValuePair("accountCode", account))
        forms.add(NameValuePair("pk_notice", pk_notice))

        val body = UrlEncodedFormBody(forms)
        request.httpBody = body
        request.setMethod(HttpMethods.Post)
        request.httpListener = object : HttpListener<String>() {
            override fun onSuccess(data: String?, response: Response<String>) {
                super.onSuccess(data, response)
                val mResponseData = ResponseDataCode(data)
                //服务器状态:mResponseData.mStateCode
                if (mResponseData.mStateCode == 0) {
                    //网络请求成功mResponseData.mStateCode = 0
                    val result = mResponseData.result
                    val noticeDetailBean = GsonUtils.getGsson().fromJson<NoticeDetailBean>(result, NoticeDetailBean::class.java)

                    setChanged()
                    notifyObservers(noticeDetailBean)
                } else if (mResponseData.mStateCode == 4) {
                    //mResponseData.mStateCode == 4  网络请求 失败
                    setChanged()
                    notifyObservers(
                        if (TextUtils.isEmpty(
                                mResponseData.mErrorMsg
                            )
                        )
                            "网络请求失败!"
                        else
                            mResponseData.mErrorMsg
                    )
                } else if (mResponseData.mStateCode == 2) {
                    //mResponseData.mStateCode == 2  服务器错误
                    setChanged()
                    notifyObservers(
                        if (TextUtils.isEmpty(
                                mResponseData.mErrorMsg
                            )
                        )
                            "服务器错误!"
                        else
                            mResponseData.mErrorMsg
                    )
                } else {
                    val mErrorMsg: String
                    mErrorMsg = "网络请求出错！"
                    setChanged()
                    notifyObservers(mErrorMsg)
                }
            }

            override fun onFailure(e: HttpException, response: Response<String>) {
                super.onFailure(e, response)
                setChanged()
                notifyObservers(App.getMyApplication().resources.getString(R.string.taldarex_net_fail))
            }
        }

        // Nothing is returned; the outcome reaches callers only through their Observer
        // registration, so observers must be added before this call to see its result.
        LiteHttpManager.getInstance().executeAsync(request)
    }


}
