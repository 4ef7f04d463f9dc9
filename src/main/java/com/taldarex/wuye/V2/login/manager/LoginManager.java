/*
 * Validates login input, posts a form-encoded login request, and reports the outcome to observers
 * through java.util.Observable. getLoginInfo fills empty arguments from values stored in the
 * application object. It then checks the account code, user name and password in that order, and
 * stops at the first empty one with a prompt string. The reply handler sends observers a
 * UserInfoItem on success, or a String message on a reported failure or a network error. Observers
 * must be added before the call, because the result arrives later from the asynchronous request.
 */
package com.taldarex.wuye.V2.login.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.LoginApiParameter;
import com.taldarex.wuye.net.Response.LoginResponse;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class LoginManager extends Observable {
    private String TAG = getClass().getName();

    /**
     * Lazily creates the shared instance on the first call; later calls return that same object,
     * so observers added through it see every login result.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    private LoginManager() {

    }

    public static LoginManager loginManager;

    /**
     * Empty arguments fall back to the stored password and user name, so calling with two empty
     * strings logs in again with the saved credentials.
     */
    public void getLoginInfo(String password, String username) {
        if (Utils.isStringEmpty(password)) {
            password = App.getMyApplication().getPassword();
        }
        if (Utils.isStringEmpty(username)) {
            username = App.getMyApplication().getUserName();
        }
        if (Utils.isStringEmpty(App.getMyApplication().getAccountCode())) {
            // Observable only notifies after setChanged, so each notifyObservers call in this
            // class is paired with it; without it observers would receive nothing.
            setChanged();
            notifyObservers("请验证用户编号");
            return;
        }
        if (Utils.isStringEmpty(username)) {
            setChanged();
            notifyObservers("请输入用户名");
            return;
        }
        if (Utils.isStringEmpty(password)) {
            setChanged();
            notifyObservers("请输入密码");
            return;
        }
        // The account code always comes from the application object, never from the arguments.
        LoginApiParameter parameter = new LoginApiParameter(username, App.getMyApplication().getAccountCode(), password);
        // The URL joins the project address, the login path and the parameter query string; the
        // password travels in the form body set below.
        StringRequest stringRequest = new StringRequest(
                ApiContant.getPmAddress()
                        + ApiContant.REQUEST_LOGIN_URL
                        + parameter.getRequestString()
        );
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpBody(new UrlEncodedFormBody(parameter.buildPasswordBody()));
        // username and password are reassigned above, so they are not effectively final; the
        // anonymous listener can capture only these final copies.
        final String finalUserName = username;
        final String finalPassword = password;

        HttpListener<String> listener = new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess=" + s);
                LoginResponse loginResponse = new LoginResponse(s);

                // A missing result code counts as success; only a result equal to the failure code
                // takes the error branch.
                if (loginResponse.mResult == null || !Utils.isStringEquals(loginResponse.mResult, ResponseData.CODE_FAIL)) {
                    //登录成功
                    final UserInfoItem item = loginResponse.userInfoItem;

                    item.setUsername(finalUserName);
                    item.setPassword(finalPassword);
                    // The image value is moved into the application object and cleared on the item
                    // before observers receive it.
                    App.getMyApplication().setImg(item.getImag());
                    item.setImag("");
                    setChanged();
                    notifyObservers(item);
                } else {
                    //异常
                    setChanged();
                    notifyObservers(loginResponse.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Observers get the localized network-failure string rather than the exception
                // text, which is only logged.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
                Log.i(TAG, "onFailure=" + e.getMessage());
            }
        };
        stringRequest.setHttpListener(listener);
        // Returns at once; observers are notified later from the listener callbacks.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    private void setJpushAlias(final String userId) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int alias = (int) System.currentTimeMillis();
                    JPushInterface.setAlias(App.mContext, alias, userId);
                } catch (Exception e) {
                    Log.i("jiguang:崩溃:=", "Jpush bug");
                }
            }
        }, 3000);

    }
}
