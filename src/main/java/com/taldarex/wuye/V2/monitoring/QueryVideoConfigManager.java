/*
 * Loads the user's projects and the cameras in each, and passes the outcome to observers as one
 * object. requestProjectList posts the user id and account code to the video-config endpoint; the
 * async callback then notifies with either a parsed VideoConfigOutBean or a String message.
 * Observers tell success from failure by the argument's type, so the argument is never null.
 */
package com.taldarex.wuye.V2.monitoring;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * The user's projects and their cameras. Observers get a VideoConfigOutBean or an error String.
 */
public class QueryVideoConfigManager extends Observable {

    /**
     * Lazily created single instance, shared by every screen that observes it.
     */
    private static QueryVideoConfigManager mInstance;

    public static synchronized QueryVideoConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new QueryVideoConfigManager();
        }
        return mInstance;
    }

    public void requestProjectList() {
        post(ApiContant.QUERY_VIDEO_CONFIG, baseParams(), VideoConfigOutBean.class);
    }

    /**
     * Form fields the server needs to know whose projects to return.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    /**
     * Every outcome, success or failure, ends in exactly one notification.
     */
    private void post(String path, LinkedList<NameValuePair> list, final Class<?> type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                Object arg;
                // A non-zero state code is a server-side refusal; its own message is shown, or the
                // generic one when it is blank.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else {
                    try {
                        // A Gson exception and a null result from Gson both end up as the same
                        // parse-failure text.
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                // Observable only delivers after setChanged, so without this call observers would
                // hear nothing.
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures use the app's shared network-failure string.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
