/*
 * Sends the visitor list, detail and save requests as form-encoded POSTs and turns each reply into
 * one notification to the observers of a single shared instance. Every request starts from the
 * user id and account code pair, adds its own fields and goes through post, which picks the
 * payload from the reply's state code and the target class. Replies from all three requests arrive
 * through the same channel, so an observer has to check the type of the argument it receives.
 */
package com.taldarex.wuye.V2.visitor;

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
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Visitor list, detail and save. Observers get VisitorListOutInfo, VisitorDetailInfo, or a String
 * ("保存成功" after a save, else an error message).
 */
public class VisitorListManger extends Observable {

    /**
     * Created on first use by getInstance and kept for the life of the process, so observers added
     * once see replies to every later request.
     */
    private static VisitorListManger mInstance;

    /**
     * Synchronized so that two threads calling at the same time for the first time still end up
     * with one instance.
     */
    public static synchronized VisitorListManger getInstance() {
        if (mInstance == null) {
            mInstance = new VisitorListManger();
        }
        return mInstance;
    }

    public void requestList(String page, String pageSize) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", page));
        list.add(new NameValuePair("pageSize", pageSize));
        post(ApiContant.VISITOR_LIST_URL, list, VisitorListOutInfo.class);
    }

    public void requestDetail(String pk_faceinfo, String isY, String pk_faceinforecord) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_faceinfo", pk_faceinfo));
        list.add(new NameValuePair("isY", isY));
        list.add(new NameValuePair("pk_faceinforecord", pk_faceinforecord));
        post(ApiContant.VISITOR_DETAIL_URL, list, VisitorDetailInfo.class);
    }

    public void requestSave(VisitorDetailInfo detailInfo) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("data", GsonUtils.getGsson().toJson(detailInfo)));
        // A null class tells post that this is a save, which has no payload to parse.
        post(ApiContant.VISITOR_SAVE_URL, list, null);
    }

    /**
     * A fresh list per call, so each request can append its own fields without touching another
     * request's.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    // A null type means a save: success is reported as "保存成功".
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
                // A nonzero state code wins over every other branch: a failed request reports the
                // server's message, or the fixed network-error text when that message is empty.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else if (type == null) {
                    arg = "保存成功";
                } else {
                    try {
                        // Gson may throw on malformed JSON or return null for an empty result;
                        // both end as the parse-failure message, so observers never get a null
                        // argument.
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                // java.util.Observable ignores notifyObservers unless setChanged was called first,
                // so each outcome must keep this pair.
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures pass no exception detail to observers; they get the localized
                // network-failure string instead.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
