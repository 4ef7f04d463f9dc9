/*
 * Subclasses supply onResult and onError. post builds a URL-encoded form POST to the server
 * address plus path, always starting with the accountcode and userid pairs. It sends the request
 * asynchronously and routes each reply to one of the two callbacks.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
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

/**
 * 计划模块的表单请求: 带上帐套和人员, 状态 0 交给 onResult, 否则给出错误信息
 */
abstract class PlanRequest {

    /**
     * Receives the result field when the state code is 0; it can be null, and
     * ConcernsManager.requestAppraise and WorkUpdateManager replace a null with a default text.
     */
    abstract void onResult(String result);

    abstract void onError(String msg);

    /**
     * keyValues alternates keys and values, so its length must be even; an odd count throws
     * ArrayIndexOutOfBoundsException at keyValues[i + 1]. Example: post(path, "page", "0") adds
     * page=0 after the two fixed pairs.
     */
    void post(String path, String... keyValues) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value is sent as an empty string rather than dropped.
            params.add(new NameValuePair(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]));
        }
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post).setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    onResult(dataCode.result);
                } else {
                    // A null or empty server message falls back to a generic text, so onError
                    // always gets a non-empty String.
                    onError(dataCode.mErrorMsg == null || dataCode.mErrorMsg.isEmpty() ? "网络请求出错！" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                onError(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
