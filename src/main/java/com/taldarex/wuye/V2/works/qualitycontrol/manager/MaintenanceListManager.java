/*
 * Fetches repair bill lists from one server endpoint and publishes the outcome to Observers. Both
 * public requests start from the same AccountCode and UserID pair, add their own form fields and
 * go through post. post parses a successful result into the class asked for. Every other outcome
 * reaches observers as a String, so observers must check the type of the argument.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.content.Context;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListQueryInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 品质下单的维修工单列表
 */
public class MaintenanceListManager extends Observable {
    private static MaintenanceListManager mInstance;

    /**
     * Lazily created single instance; synchronized so two threads can't each build one. Every
     * observer added to it sees each request's result, whichever caller started the request.
     */
    public static synchronized MaintenanceListManager getInstance() {
        if (mInstance == null) {
            mInstance = new MaintenanceListManager();
        }
        return mInstance;
    }

    /**
     * Sends PostType, DateType and Page; on success observers receive a MaintenanceListInfo.
     */
    public void getMaintenceListData(Context context, String postType, String dateType, String page) {
        LinkedList<NameValuePair> params = userParams();
        params.add(new NameValuePair("PostType", postType));
        params.add(new NameValuePair("DateType", dateType));
        params.add(new NameValuePair("Page", page));
        post(params, MaintenanceListInfo.class);
    }

    /**
     * Sends Page, PageSize, Pk_bill and Type to the same URL as the list request. Observers
     * receive a MaintenanceListQueryInfo, and that class is the only way to tell the two replies
     * apart.
     */
    public void getRectificationQuery(String page, String pageSize, String pk_bill, String type) {
        LinkedList<NameValuePair> params = userParams();
        params.add(new NameValuePair("Page", page));
        params.add(new NameValuePair("PageSize", pageSize));
        params.add(new NameValuePair("Pk_bill", pk_bill));
        params.add(new NameValuePair("Type", type));
        post(params, MaintenanceListQueryInfo.class);
    }

    /**
     * Builds a fresh list on each call, since each request adds its own pairs to it.
     */
    private LinkedList<NameValuePair> userParams() {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        return params;
    }

    private void post(LinkedList<NameValuePair> params, final Class<?> type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.MAINTENSNCE_LIST_URL);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                // setChanged must come first: Observable.notifyObservers does nothing unless the
                // changed flag is set, and it clears the flag after notifying.
                setChanged();
                // A zero state code with a non-null result counts as success; any other reply
                // sends the server's mErrorMsg instead.
                if (data.mStateCode == 0 && data.result != null) {
                    notifyObservers(GsonUtils.getGsson().fromJson(data.result, type));
                } else {
                    notifyObservers(data.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
