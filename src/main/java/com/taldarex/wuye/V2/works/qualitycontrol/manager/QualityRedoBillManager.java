/*
 * Sends rectification-bill requests to the property-management server as POST forms and reports
 * each outcome to registered observers. Each of the three public calls starts from the account,
 * user and bill fields built by userParams, adds its own fields, and hands off to post, which runs
 * the request asynchronously. Observers get one of four results: the server's error message on a
 * non-zero state code, a parsed QualityAgencyDetailInfo for the detail call, Boolean.TRUE for the
 * other calls, or a fixed network-error text when the request fails. One shared instance serves
 * every caller, so each observer also sees replies to requests started elsewhere.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 整改单：提交整改、复核、详情（成功时通知 Boolean.TRUE 或 QualityAgencyDetailInfo，失败时通知消息）
 */
public class QualityRedoBillManager extends Observable {
    /**
     * Lazily created single instance; getInstance is synchronized so two threads cannot each
     * create their own.
     */
    private static QualityRedoBillManager mInstance;

    public static synchronized QualityRedoBillManager getInstance() {
        if (mInstance == null) {
            mInstance = new QualityRedoBillManager();
        }
        return mInstance;
    }

    /**
     * Submits the rectification text for a bill; detail is false, so success reaches observers as
     * Boolean.TRUE.
     */
    public void finishRedoBill(String pk_redobill, String content) {
        LinkedList<NameValuePair> params = userParams(pk_redobill);
        params.add(new NameValuePair("RedoContent", content));
        post(ApiContant.QUALITY_SUBMITED_ORDER_POST, params, false);
    }

    /**
     * Sends the review of a bill with its check method, result and opinion, passed through as
     * given strings.
     */
    public void approveRedoBill(String pk_redobill, String checkWay, String checkResult, String opinion) {
        LinkedList<NameValuePair> params = userParams(pk_redobill);
        params.add(new NameValuePair("CheckWay", checkWay));
        params.add(new NameValuePair("CheckResult", checkResult));
        params.add(new NameValuePair("Opinion", opinion));
        post(ApiContant.QUALITY_CHECK_POST, params, false);
    }

    /**
     * Only call that passes detail=true, so its success delivers a parsed detail object instead of
     * Boolean.TRUE.
     */
    public void getRedoBillDetail(String pk_redobill) {
        post(ApiContant.QUALITY_AGENCY_DETAIL_URL, userParams(pk_redobill), true);
    }

    /**
     * Account and user are read from the application on every call, so a new login takes effect on
     * the next request.
     */
    private LinkedList<NameValuePair> userParams(String pk_redobill) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("pk_redobill", pk_redobill));
        return params;
    }

    /**
     * detail only decides what a successful reply is reported as; the URL is the server address
     * plus the given path.
     */
    private void post(String path, LinkedList<NameValuePair> params, final boolean detail) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                // setChanged must come before notifyObservers, or Observable drops the
                // notification; it runs once before whichever branch follows.
                setChanged();
                // Any non-zero code counts as failure, e.g. code 1 delivers mErrorMsg as a String,
                // so observers tell outcomes apart by the argument's type.
                if (data.mStateCode != 0) {
                    notifyObservers(data.mErrorMsg);
                } else if (detail) {
                    notifyObservers(GsonUtils.getGsson().fromJson(data.result, QualityAgencyDetailInfo.class));
                } else {
                    notifyObservers(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failures also need setChanged, and always report the same fixed text
                // instead of the exception.
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        // Returns at once; the listener runs later when the reply or failure arrives.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
