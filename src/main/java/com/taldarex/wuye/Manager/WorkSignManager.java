/*
 * Signs the user in at a floor for a work order. getInstance builds a new manager tied to one
 * callback and at once posts the floor, bill and entity type, with the user and account, as a
 * URL-encoded form. There is no shared instance, so each call sends its own request and keeps its
 * own callback. The result arrives later through signSuccess or signFail, and the returned object
 * holds nothing else.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.LinkedList;

/**
 * Signs the user in at a work order on a scanned floor. Each getInstance sends one request; the
 * answer goes to the SignCallBack.
 */
public class WorkSignManager {

    public interface SignCallBack {
        void signSuccess();

        void signFail(String message);
    }

    /**
     * Set once in the constructor and read only by the listener in requestSign, so each request
     * reports to the callback it was created with.
     */
    private final SignCallBack mCallBack;

    private WorkSignManager(SignCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Despite its name, this makes a new object on every call and starts the request before
     * returning.
     */
    public static WorkSignManager getInstance(Context context, SignCallBack callBack, String pk_floor,
                                              String pk_bill, String entitytypeid) {
        WorkSignManager manager = new WorkSignManager(callBack);
        manager.requestSign(pk_floor, pk_bill, entitytypeid);
        return manager;
    }

    private void requestSign(String pk_floor, String pk_bill, String entitytypeid) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_SIGN_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_floor", pk_floor));
        params.add(new NameValuePair("pk_bill", pk_bill));
        params.add(new NameValuePair("entitytypeid", entitytypeid));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData responseData = new ResponseData(s);
                // equals on the constant is null-safe, so a reply with no result field takes the
                // failure branch.
                if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                    mCallBack.signSuccess();
                } else {
                    // Both null and empty server messages are replaced by the default sign-in
                    // failure text.
                    mCallBack.signFail(TextUtils.isEmpty(responseData.mMsg) ? "签到失败" : responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure gives a fixed network message.
                mCallBack.signFail("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
