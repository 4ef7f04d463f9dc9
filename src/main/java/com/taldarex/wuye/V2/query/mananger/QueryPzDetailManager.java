/*
 * Fetches one quality-check bill by pk_bill with an asynchronous form POST and hands the outcome
 * to its observers through java.util.Observable. A single shared instance is used, so every
 * registered observer hears every reply. Observers tell the outcomes apart by type: an
 * UNOrderPZData on success and a String message on any error. Observers must be added before
 * request is called, or they miss the reply.
 */
package com.taldarex.wuye.V2.query.mananger;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 品质检查单详情: 成功通知 UNOrderPZData, 失败通知 String
 */
public class QueryPzDetailManager extends Observable {

    private static QueryPzDetailManager mManager;

    public static synchronized QueryPzDetailManager getInstance() {
        if (mManager == null) {
            mManager = new QueryPzDetailManager();
        }
        return mManager;
    }

    public void request(String pkBill) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("pk_bill", pkBill));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERYPZDETAIL);
        request.setMethod(HttpMethods.Post).setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // notifyObservers does nothing unless setChanged was called first. It is called
                // here, before the branch, so both the success path and the error path notify.
                setChanged();
                // Success needs state code 0 and a non-null result. Otherwise the server's error
                // text is sent, or a fixed fallback when that text is empty.
                if (dataCode.mStateCode == 0 && dataCode.result != null) {
                    notifyObservers(GsonUtils.getGsson().fromJson(dataCode.result, UNOrderPZData.class));
                } else {
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错！" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures send the app's network-failure string resource instead of a
                // parsed object.
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
