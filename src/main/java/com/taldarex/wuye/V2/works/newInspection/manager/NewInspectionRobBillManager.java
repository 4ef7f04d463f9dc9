/*
 * Claims a bill from the pool for a user id supplied by the caller and tells observers whether it
 * worked. The caller gets the shared instance, registers, then calls the claim method, which posts
 * a form asynchronously. The callback notifies with no argument on success and with a String
 * otherwise. The user id is taken from the argument rather than from the application object,
 * unlike the other requests here.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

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
import java.util.Observable;

/**
 * Grabs a pool bill for the given user. Observers get no argument on success, or a String message.
 */
public class NewInspectionRobBillManager extends Observable {

    /**
     * Shared instance. Each claim's outcome is broadcast to every observer attached to it.
     */
    private static NewInspectionRobBillManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewInspectionRobBillManager() {
    }

    /**
     * Synchronized lazy creation keeps a single instance and observer list.
     */
    public static synchronized NewInspectionRobBillManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewInspectionRobBillManager();
        }
        return mInstance;
    }

    /**
     * The userId argument goes into "UserId", so the bill is claimed for whatever id the caller
     * passes. AccountCode still comes from the application object.
     */
    public void robBill(String pk_taskbill, String userId, String type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_INSPECTION_ROB_BILL);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_taskbill", pk_taskbill));
        list.add(new NameValuePair("type", type));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // Success notifies without an argument, which reaches observers as null. A null
                // argument means the claim succeeded, and a String means it failed.
                if (rcode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else if (rcode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求失败!" : rcode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failure reports "网络请求失败!", the same as a code-4 reply with no message.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
