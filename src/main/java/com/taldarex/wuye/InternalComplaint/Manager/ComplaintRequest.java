/*
 * Builds and sends the form POST that every complaint manager here uses, and turns the reply into
 * one observer notification. post puts userid and accountcode from the application first, then
 * appends the caller's key/value pairs in order. It runs the request asynchronously, so it returns
 * before any result arrives, and callers must register as observers beforehand.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 投诉单的操作请求: a form POST with the user and account; observers get null on success, else the
 * message to show.
 */
abstract class ComplaintRequest extends Observable {

    /**
     * keyValues alternate key and value, and the loop runs only while a full pair remains: with
     * five strings the fifth key is dropped, and with none only userid and accountcode are sent.
     */
    void post(String path, String... keyValues) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new NameValuePair(keyValues[i], keyValues[i + 1]));
        }
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData data = new ResponseData(s);
                // Observable ignores notifyObservers unless setChanged was called first, so this
                // must come before either branch.
                setChanged();
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    notifyObservers(null);
                } else {
                    notifyObservers(Utils.isStringEmpty(data.mMsg) ? "提交失败" : data.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
