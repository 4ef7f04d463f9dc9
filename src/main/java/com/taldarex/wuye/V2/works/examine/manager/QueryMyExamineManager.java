/*
 * Queries the current user's exam orders on the server by state and period and passes the list to
 * observers of one shared instance. requestData posts the account, user, state, period and an
 * optional date range. On state code 0 the JSON becomes an ExamineInfoBean; otherwise observers
 * receive a message String. Unlike ExamineDownManager, nothing here is saved with LitePal, so
 * results reflect the server at call time only.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import com.google.gson.JsonSyntaxException;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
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
 * 我的查验单；成功通知 ExamineInfoBean，失败通知提示文字
 */
public class QueryMyExamineManager extends Observable {

    private static QueryMyExamineManager queryMyExamineManager;

    /**
     * Lazily creates the shared instance; synchronized so every caller registers observers on the
     * same object.
     */
    public static synchronized QueryMyExamineManager getInstance() {
        if (queryMyExamineManager == null) {
            queryMyExamineManager = new QueryMyExamineManager();
        }
        return queryMyExamineManager;
    }

    /**
     * @param state     1 未开始, 2 未达标, 3 已达标
     * @param period    1 今天, 2 本周, 3 本月, 4 本年, 5 自定义(用起止日期)
     */
    public void requestData(String state, String period, String querybegindate, String queryenddate) {
        // The base address is fetched per request and joined with the query path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EXAMINE_REQUEST_MY_QUERY);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserIdString()));
        // State and period are sent as given, with no check of their values.
        list.add(new NameValuePair("state", state));
        list.add(new NameValuePair("period", period));
        // Null dates are sent as empty strings; the period comment above says the range is used
        // only for the custom period, so other periods can pass null.
        list.add(new NameValuePair("querybegindate", querybegindate == null ? "" : querybegindate));
        list.add(new NameValuePair("queryenddate", queryenddate == null ? "" : queryenddate));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // Default for a nonzero state code or a null parse, so observers always get either
                // an ExamineInfoBean or a String.
                Object result = "后台数据出错，请联系开发人员！";
                if (responseDataCode.mStateCode == 0) {
                    try {
                        // The same wrapper as the order download is used, but here the orders are
                        // only handed on, not stored.
                        ExamineInfoBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, ExamineInfoBean.class);
                        if (bean != null) {
                            result = bean;
                        }
                    } catch (JsonSyntaxException e) {
                        result = "数据异常，稍后再试";
                    }
                }
                // Observable needs setChanged before notifyObservers, or observers would never be
                // called.
                setChanged();
                notifyObservers(result);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                // Network failures produce a fixed String, matching the type used for server
                // errors.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
