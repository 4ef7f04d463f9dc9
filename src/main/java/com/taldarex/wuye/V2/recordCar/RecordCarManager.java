/*
 * Sends the vehicle-record form POSTs (paged list, one vehicle's visits and a new visit) through
 * one shared Observable, so every reply reaches all observers. All three calls start from
 * baseParams and go through post. The type argument of post decides what observers get: a parsed
 * RecordCarOutInfo for the two queries, the fixed success string for the submit. Success and error
 * messages are both Strings, so observers must tell outcomes apart by type and then by content.
 */
package com.taldarex.wuye.V2.recordCar;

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
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Vehicle records: list, one vehicle's visits, and a new visit. Observers get RecordCarOutInfo, or
 * a String ("提交成功" after a new visit, else an error message).
 */
public class RecordCarManager extends Observable {

    private static RecordCarManager mInstance;

    /**
     * Lazy creation under synchronized gives one instance, and with it one observer list, across
     * the app.
     */
    public static synchronized RecordCarManager getInstance() {
        if (mInstance == null) {
            mInstance = new RecordCarManager();
        }
        return mInstance;
    }

    /**
     * Page and pageSize are sent as decimal strings with no range check.
     */
    public void getRecordCarList(int page, int pageSize) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        post(ApiContant.RECORD_CAR_LIST, list, RecordCarOutInfo.class);
    }

    public void getRecordCarDetailList(String pk_vehicle) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_vehicle", pk_vehicle));
        post(ApiContant.RECORD_CAR_DETAIL_LIST, list, RecordCarOutInfo.class);
    }

    /**
     * Every argument is sent as given, with no validation. The reply carries no parsed data, only
     * success or an error string.
     */
    public void createCarRecord(String licence_plate, String starttime, String endtime, String vehicle_brand,
                                String visitor_num, String description) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("licence_plate", licence_plate));
        list.add(new NameValuePair("starttime", starttime));
        list.add(new NameValuePair("endtime", endtime));
        list.add(new NameValuePair("vehicle_brand", vehicle_brand));
        list.add(new NameValuePair("visitor_num", visitor_num));
        list.add(new NameValuePair("description", description));
        post(ApiContant.CREATE_RECORD_CAR, list, null);
    }

    /**
     * The common keys are spelled UserId and AccountCode, unlike the accountcode and userid sent
     * by the query module.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    // A null type means a submit: success is reported as "提交成功".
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
                // A nonzero state code is checked first, so even a submit reports the server's
                // message or the fallback.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else if (type == null) {
                    arg = "提交成功";
                } else {
                    // Parsing errors are caught and, like a null result, become "数据解析失败", so
                    // malformed JSON never escapes the listener.
                    try {
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the app's network-failure string, which observers cannot
                // tell apart by type from the other error messages.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
