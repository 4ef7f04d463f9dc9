/*
 * Fetches the counts for the exam home screen and hands them to observers of one shared instance.
 * requestMainData posts the account and user id. On success with state code 0, the JSON becomes an
 * ExamineBean; in every other case observers receive a message String. Nothing is stored locally,
 * so each call is a fresh server read.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import com.google.gson.JsonSyntaxException;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.ExamineBean;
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
 * 考核首页统计；成功通知 ExamineBean，失败通知提示文字
 */
public class ExamineManager extends Observable {

    private static ExamineManager examineManager;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one
     * Observable.
     */
    public static synchronized ExamineManager getInstance() {
        if (examineManager == null) {
            examineManager = new ExamineManager();
        }
        return examineManager;
    }

    public void requestMainData() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EXAMINE_MAIN_TABLE_INFO);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // This request sends getUserIdString, not the getUserId_2 value that ExamineDownManager
        // sends and stores with orders.
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserIdString()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // This text is the result for a nonzero state code. It is also kept when Gson
                // returns null, as it does for a null or empty result.
                Object result = "后台数据出错，请联系开发人员！";
                if (responseDataCode.mStateCode == 0) {
                    try {
                        ExamineBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, ExamineBean.class);
                        if (bean != null) {
                            result = bean;
                        }
                    } catch (JsonSyntaxException e) {
                        // A JSON shape that does not fit ExamineBean is reported as a String
                        // rather than thrown.
                        result = "数据异常，稍后再试";
                    }
                }
                // setChanged must come first, because Observable ignores notifyObservers
                // otherwise.
                setChanged();
                notifyObservers(result);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                // Transport failures also carry a String, so observers only need to branch on
                // String versus ExamineBean.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
