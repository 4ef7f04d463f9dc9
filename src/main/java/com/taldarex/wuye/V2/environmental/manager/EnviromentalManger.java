/*
 * Builds form-encoded POST requests for sensor pages, sensor details and alarm history, sends them
 * asynchronously, and passes each outcome to the observers of the instance that sent it. Each
 * request method appends its own fields after the user id and account code from baseParams, then
 * hands the list to post together with the Gson target class. A zero state code yields the parsed
 * bean. A non-zero code, a parse failure or a transport failure yields a String instead, so
 * observers tell results from errors by the argument's type.
 */
package com.taldarex.wuye.V2.environmental.manager;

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
import com.taldarex.wuye.V2.environmental.bean.EnvironmentDetailInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryOutInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListOutInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Environment sensors. Observers get an EnvironmentListOutInfo page or an error String. Each sensor
 * tab makes its own instance, so it hears only its own pages.
 */
public class EnviromentalManger extends Observable {

    /**
     * Shared instance handed out by getInstance. Every caller of getInstance shares its observer
     * list, while objects made with the public constructor each keep their own.
     */
    private static EnviromentalManger mInstance;

    public EnviromentalManger() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized EnviromentalManger getInstance() {
        if (mInstance == null) {
            mInstance = new EnviromentalManger();
        }
        return mInstance;
    }

    /**
     * Example: requestList("1", "20", t, null, null) posts UserId, AccountCode, page=1,
     * pageSize=20, type=t, keyword="" and pk_house="". Only keyword and pk_house are guarded
     * against null.
     */
    public void requestList(String page, String pageSize, String type, String keyword, String pk_house) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", page));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("type", type));
        list.add(new NameValuePair("keyword", keyword == null ? "" : keyword));
        list.add(new NameValuePair("pk_house", pk_house == null ? "" : pk_house));
        post(ApiContant.ENVIRONMENT_LIST, list, EnvironmentListOutInfo.class);
    }

    // 传感器详情：timeType 为 日/月/时段，time 为该时段（如 2026-12-18、2026-12）
    public void requestDetail(String id, String type, String timeType, String time) {
        // Unlike keyword in requestList, none of these four values is replaced when null.
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("id", id));
        list.add(new NameValuePair("type", type));
        list.add(new NameValuePair("timeType", timeType));
        list.add(new NameValuePair("time", time));
        post(ApiContant.ENVIRONMENT_DETAIL, list, EnvironmentDetailInfo.class);
    }

    // 传感器报警历史
    public void requestHistory(String page, String pageSize, String type, String id) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", page));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("type", type));
        list.add(new NameValuePair("id", id));
        post(ApiContant.ENVIRONMENT_HISTORY_LIST, list, EnvironmentHistoryOutInfo.class);
    }

    /**
     * Built fresh on each call because the request methods append to the list it returns.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    /**
     * type must match the bean the endpoint answers with; it goes straight to Gson.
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
                // A non-zero state code is a server-side error. Its message is used when it is
                // present; otherwise a fixed fallback text is used.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else {
                    // Gson exceptions are caught, so a malformed result is reported as a String
                    // instead of escaping the callback.
                    try {
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    // A null from Gson is also turned into the parse-failure text, so this branch
                    // never notifies with null.
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                // setChanged must come first; without it Observable.notifyObservers does nothing.
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the localized network-failure string resource, which is
                // distinct from the server-error texts above.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns at once; the listener above runs later, when the reply or the failure arrives.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
