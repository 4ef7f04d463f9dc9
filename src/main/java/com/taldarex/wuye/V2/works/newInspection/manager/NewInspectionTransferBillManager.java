/*
 * Sends a form POST that passes a task bill to another user on behalf of the logged-in user and
 * account, and reports the reply to observers of one shared instance. transfer builds the body
 * from its three arguments, runs the request asynchronously and returns at once. The listener then
 * notifies with no argument for success, or with a String message otherwise.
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
 * 派单 (type "1") or 转单 (type "2") a bill to pk_user. Observers get no argument on success, or a
 * String message.
 */
public class NewInspectionTransferBillManager extends Observable {

    private static NewInspectionTransferBillManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewInspectionTransferBillManager() {
    }

    /**
     * Synchronized lazy creation keeps a single instance shared by every caller.
     */
    public static synchronized NewInspectionTransferBillManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewInspectionTransferBillManager();
        }
        return mInstance;
    }

    /**
     * No argument is checked here; null or unexpected values go to the server as they are.
     */
    public void transfer(String pk_taskbill, String pk_user, String type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_INSPECTION_TRANSFER_BILL);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_taskbill", pk_taskbill));
        list.add(new NameValuePair("pk_user", pk_user));
        list.add(new NameValuePair("type", type));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // setChanged is called once before the branch because both outcomes notify.
                // Without it, Observable would skip the notification.
                setChanged();
                if (rcode.mStateCode == 0) {
                    notifyObservers();
                } else {
                    // Unlike the other managers in this package, every non-zero state code is
                    // treated alike. It sends the server's message when that isn't empty,
                    // otherwise a fixed one.
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求出错！" : rcode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Network failures never carry the server text, only this fixed message.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
