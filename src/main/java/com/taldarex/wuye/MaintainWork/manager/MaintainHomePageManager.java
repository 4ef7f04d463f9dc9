/*
 * Fetches one month's maintenance counts for the logged-in user and reports the outcome to
 * observers as one object. getData posts AccountCode, UserID and Month and returns at once. The
 * reply becomes either a MaintainHomePageBean or a message string, and each request, success or
 * failure, sends exactly one notification.
 */
package com.taldarex.wuye.MaintainWork.manager;

import com.google.gson.JsonSyntaxException;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.MaintainWork.Bean.MaintainHomePageBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 维保工作首页：当前用户某月（yyyy-MM）的保养统计；成功通知 MaintainHomePageBean，失败通知提示文字
 */
public class MaintainHomePageManager extends Observable {

    private static MaintainHomePageManager manager;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MaintainHomePageManager getInstance() {
        if (manager == null) {
            manager = new MaintainHomePageManager();
        }
        return manager;
    }

    public void getData(String month) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.MAINTAIN_HOME_PAGE);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("Month", month));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // The error text is chosen first and replaced only when mStateCode is 0, so any
                // other code reports the server's message or the fixed fallback.
                Object result = responseDataCode.mErrorMsg == null ? "请求数据出错！" : responseDataCode.mErrorMsg;
                if (responseDataCode.mStateCode == 0) {
                    try {
                        result = GsonUtils.getGsson().fromJson(responseDataCode.result, MaintainHomePageBean.class);
                    } catch (JsonSyntaxException e) {
                        result = "数据异常，稍后再试";
                    }
                }
                // setChanged is required before notifyObservers, or Observable sends nothing.
                setChanged();
                notifyObservers(result);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
