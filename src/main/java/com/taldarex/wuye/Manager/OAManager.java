/*
 * Sends three asynchronous POST requests through the shared LiteHttpManager and reports each
 * outcome to registered observers. One request fetches a key-value map from the PM server, and two
 * go to an OA server whose base URL the caller passes in. Every callback calls setChanged() before
 * notifyObservers(), because java.util.Observable delivers only after setChanged() and resets that
 * flag afterwards. The payload type depends on the call and the outcome: HashMap, OATokenBean,
 * Boolean or a String message. Observers must therefore branch on the argument's runtime type. An
 * observer on the shared instance also sees results of calls made by other callers.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Activity.bean.OATokenBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Observable;

public class OAManager extends Observable {
    private String TAG = getClass().getSimpleName();
    /**
     * Lazily created by getInstance(). The public constructor still allows separate instances, and
     * observers registered on one of those are not reached by calls on this one.
     */
    public static OAManager oAManager;

    public OAManager() {
    }

    public static synchronized OAManager getInstance() {
        if (oAManager == null) {
            oAManager = new OAManager();
        }
        return oAManager;
    }

    /**
     * Posts the signed-in user's UserId and AccountCode plus the caller's key as URL-encoded form
     * fields. The list named headers becomes the request body, not HTTP headers. The response's
     * state code then decides what observers receive.
     */
    public void getfanweiurl(String key) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_GETFANWEIURL);

        LinkedList<NameValuePair> headers = new LinkedList<>();
        headers.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        headers.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        headers.add(new NameValuePair("key", key));
        request.setHttpBody(new UrlEncodedFormBody(headers));

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response1) {
                super.onSuccess(s, response1);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(s);
                // State 0 means success: the result string is parsed by Gson as a flat JSON object
                // of string values, and the map is sent. For example, a result of {"url":"x"}
                // yields a one-entry map.
                if (mResponseDataCode.mStateCode == 0) {
                    Type mType = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    HashMap<String, String> hashMap = GsonUtils.getGsson().fromJson(mResponseDataCode.result, mType);
                    setChanged();
                    notifyObservers(hashMap);
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else if (mResponseDataCode.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "服务器错误!" : mResponseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response12) {
                super.onFailure(e, response12);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * get OA token
     */

    public void getToken(String baseurl, String id) {
        // The path is appended directly to the caller's baseurl. The form carries a fixed appid
        // together with the caller's login id.
        StringRequest request = new StringRequest(baseurl + "/login/getToken.jsp");
        LinkedList<NameValuePair> headers = new LinkedList<>();
        headers.add(new NameValuePair("appid", "ssss"));
        headers.add(new NameValuePair("loginid", id));
        request.setHttpBody(new UrlEncodedFormBody(headers));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response1) {
                super.onSuccess(s, response1);
                // Any body the server returns counts as success: it is trimmed and wrapped as the
                // token in an OATokenBean.
                OATokenBean bean = new OATokenBean();
                bean.setToken(s.trim());
                setChanged();
                notifyObservers(bean);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response12) {
                super.onFailure(e, response12);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }


    /**
     * Asks the OA server whether a token is accepted. Observers receive a Boolean for any HTTP
     * response and a String only when the request itself fails.
     */
    public void checkToken(String baseurl, String token) {
        StringRequest request = new StringRequest(baseurl + "/ssologin/checkToken");
        LinkedList<NameValuePair> headers = new LinkedList<>();
        headers.add(new NameValuePair("token", token));
        request.setHttpBody(new UrlEncodedFormBody(headers));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response1) {
                super.onSuccess(s, response1);
                setChanged();
                // Only an exact, case-sensitive match after trimming counts: "true" followed by a
                // newline gives true, while "TRUE" or an empty body gives false.
                if (TextUtils.equals(s.trim(), "true")) {
                    notifyObservers(true);
                } else {
                    notifyObservers(false);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response12) {
                super.onFailure(e, response12);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
