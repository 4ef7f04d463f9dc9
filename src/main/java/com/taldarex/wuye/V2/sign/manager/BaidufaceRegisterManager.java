/*
 * Registers the current user for face recognition with the server through an asynchronous form
 * POST and reports every outcome to observers as a String. Callers take the shared instance from
 * getInstance, add an Observer, then call baidufaceRegister. A response state code of 0 marks the
 * last stored UserInfoItem row as registered and saves it. The app then reloads its user info, and
 * observers get a success message. Code 4 forwards the server's error text, and any other code or
 * a network failure yields a fixed error message.
 */
package com.taldarex.wuye.V2.sign.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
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
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 百度人脸注册
 */

public class BaidufaceRegisterManager extends Observable {
    /**
     * One lazily created instance, so observers added by one caller keep receiving results from
     * later registrations started anywhere.
     */
    private static BaidufaceRegisterManager baidufaceRegisterManager;

    private String TAG = this.getClass().getName();

    /**
     * Synchronized so two threads calling at once cannot each create an instance with its own
     * separate observer list.
     */
    public synchronized static BaidufaceRegisterManager getInstance() {
        if (baidufaceRegisterManager == null) {
            baidufaceRegisterManager = new BaidufaceRegisterManager();
        }
        return baidufaceRegisterManager;
    }

    /**
     * Returns as soon as the request is queued, and the result reaches observers later through the
     * listener below. The form carries the application's user id and account code.
     */
    public void baidufaceRegister(){
        String url = ApiContant.getPmAddress() + ApiContant.BAIDUFACE_REGISTER;
        StringRequest request = new StringRequest(url);

        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                Log.i(TAG, "onSuccess: "+result);
                // ResponseDataCode parses the raw body, and its mStateCode picks which message
                // observers receive.
                ResponseDataCode responseDataCode = new ResponseDataCode(result);
                if (responseDataCode.mStateCode == 0){
                    // The existence check keeps findLast from being reached with no stored row.
                    // With no row, observers still get the success message but nothing is marked.
                    if (DataSupport.isExist(UserInfoItem.class)){
                        UserInfoItem userInfoItem = DataSupport.findLast(UserInfoItem.class);
                        // The stored row gets the registered flag.
                        userInfoItem.setRegistered(1);
                        userInfoItem.save();
                        // Reloads the application's user info so its in-memory copy picks up the
                        // flag just saved.
                        App.getMyApplication().initUserInfoItem();
                    }
                    // Observable ignores notifyObservers unless setChanged was called first, so
                    // each branch sets it just before notifying.
                    setChanged();
                    notifyObservers("人脸注册成功！");
                }else if (responseDataCode.mStateCode == 4){
                    setChanged();
                    // TextUtils.isEmpty treats both null and "" as empty, so a code-4 reply
                    // without a message falls back to the generic error text.
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"请求出错!":responseDataCode.mErrorMsg);
                }else{
                    // Any state code other than 0 or 4 gets the generic error text.
                    setChanged();
                    notifyObservers("请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("TAG", "response = " + response);
                // Transport or HTTP errors never reach the state-code parsing and only produce the
                // network-failure message.
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
