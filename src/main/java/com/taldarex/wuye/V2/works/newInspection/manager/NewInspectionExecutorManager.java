/*
 * Queries the people who can be chosen to carry out one inspection bill and delivers them to
 * observers as a typed list. The caller takes the shared instance, registers, then calls request
 * with the bill key. The async callback unwraps the list from the reply and notifies with the
 * list, or with a String when the state code is non-zero or the transport fails.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeople;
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
 * 巡检单可选的执行人。Observers get a List of NewInspectionPeople, or a String message.
 */
public class NewInspectionExecutorManager extends Observable {

    /**
     * Lazily built shared instance. Each observer on it receives the executor list from any
     * caller's request.
     */
    private static NewInspectionExecutorManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewInspectionExecutorManager() {
    }

    /**
     * Synchronized, so the instance and its observer list are created only once even under
     * concurrent first calls.
     */
    public static synchronized NewInspectionExecutorManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewInspectionExecutorManager();
        }
        return mInstance;
    }

    /**
     * Sends only the bill key beyond the user id and account code. The call returns before any
     * reply arrives.
     */
    public void request(String pk_taskbill) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_INSPECTION_QUERY_EXECUTOR_PEOPLE);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_taskbill", pk_taskbill));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                setChanged();
                if (rcode.mStateCode == 0) {
                    // The reply is first read as a generic JsonObject because the list sits under
                    // its "datas" key, not at the top level.
                    JsonObject result = GsonUtils.getGsson().fromJson(rcode.result, JsonObject.class);
                    // TypeToken keeps the List element type that erasure would drop, so Gson
                    // builds NewInspectionPeople items rather than maps. If "datas" is absent, get
                    // returns null and Gson returns null, so a successful reply can notify
                    // observers with null.
                    List<NewInspectionPeople> peoples = GsonUtils.getGsson().fromJson(result.get("datas"),
                            new TypeToken<List<NewInspectionPeople>>() {
                            }.getType());
                    notifyObservers(peoples);
                } else {
                    // Non-zero codes forward the server text, or "网络请求出错！" if that text is empty.
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求出错！" : rcode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // HTTP or network failure is always reported as the fixed "网络请求失败!".
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
