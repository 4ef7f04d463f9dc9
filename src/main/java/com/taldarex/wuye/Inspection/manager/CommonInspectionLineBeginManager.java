/*
 * Starts an inspection route on the server for a given route key and broadcasts the outcome to
 * observers of one shared instance. request posts the user id, account code and pk_secuchkline as
 * a form body and runs it asynchronously. On state code 0, observers receive the server's result
 * string. On a server error or a transport failure, a toast shows the reason and observers receive
 * null, so null is the only failure signal they get.
 */
package com.taldarex.wuye.Inspection.manager;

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
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 开始巡检路线。成功时通知结果 JSON 字符串 {message, pk_date}；失败时提示并通知 null。
 */
public class CommonInspectionLineBeginManager extends Observable {

    private static CommonInspectionLineBeginManager mInstance;

    public static synchronized CommonInspectionLineBeginManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommonInspectionLineBeginManager();
        }
        return mInstance;
    }

    /**
     * Each call issues a new request. Overlapping calls each notify observers as they finish, in
     * the order their responses arrive.
     */
    public void request(String pkSecuchkline, Context context) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.INSPECTION_LINE_BEGIN_URL);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_secuchkline", pkSecuchkline));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    notify(rcode.result);
                } else {
                    // The server's error text is shown, or 网络请求出错！ when it is empty, before
                    // observers are told.
                    CommonToast.getInstance(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求出错！" : rcode.mErrorMsg).show();
                    notify(null);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败!").show();
                notify(null);
            }

            // Resolves to the enclosing Observable's setChanged and notifyObservers. Without
            // setChanged first, notifyObservers would notify nobody.
            private void notify(String result) {
                setChanged();
                notifyObservers(result);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
