/*
 * Queries the rectification list endpoint in two ways and reports the parsed page to observers.
 * getRectification filters by list type, date range, project, page and state, while
 * getRectificationQuery pages through the items of one bill. Both start from the account and user
 * fields and go through post to the same URL. On state code 0 with a result, observers get a
 * RectificatioInfo; otherwise they get a String message. With one shared instance, every observer
 * sees every reply.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificatioInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 整改列表：按待我处理/我提交、处理状态、时间范围，或按核查单查询
 */
public class RectificationManager extends Observable {
    private static RectificationManager mInstance;

    public static synchronized RectificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new RectificationManager();
        }
        return mInstance;
    }

    /**
     * All arguments are sent as the strings given, e.g. page "1"; nothing is checked or converted
     * here.
     */
    public void getRectification(String listType, String dateType, String pk_project, String page, String typeState) {
        LinkedList<NameValuePair> params = userParams();
        params.add(new NameValuePair("ListType", listType));
        params.add(new NameValuePair("DateType", dateType));
        params.add(new NameValuePair("Pk_project", pk_project));
        params.add(new NameValuePair("Page", page));
        params.add(new NameValuePair("TypeState", typeState));
        post(params);
    }

    /**
     * Unlike getRectification, this one sends PageSize and a bill key, and no date, project or
     * state fields.
     */
    public void getRectificationQuery(String page, String pageSize, String pk_bill, String type) {
        LinkedList<NameValuePair> params = userParams();
        params.add(new NameValuePair("Page", page));
        params.add(new NameValuePair("PageSize", pageSize));
        params.add(new NameValuePair("Pk_bill", pk_bill));
        params.add(new NameValuePair("Type", type));
        post(params);
    }

    /**
     * Account and user are read from the application on each call.
     */
    private LinkedList<NameValuePair> userParams() {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        return params;
    }

    /**
     * Both query styles share this endpoint and differ only in the form fields sent.
     */
    private void post(LinkedList<NameValuePair> params) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUALITY_RECHECK_ORDERS);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                setChanged();
                // A success code with a null result is treated as failure and delivers mErrorMsg.
                if (data.mStateCode == 0 && data.result != null) {
                    notifyObservers(GsonUtils.getGsson().fromJson(data.result, RectificatioInfo.class));
                } else {
                    notifyObservers(data.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failures report a fixed text; setChanged is needed for the notification
                // to go out.
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
