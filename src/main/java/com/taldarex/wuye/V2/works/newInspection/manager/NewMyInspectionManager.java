/*
 * Fetches one filtered page of the current user's inspection bills by form POST and delivers the
 * parsed page to observers of one shared instance. requestMyInspectionData copies its nine
 * arguments into form fields next to the user and account from App, sends them asynchronously and
 * returns at once. On state code 0, Gson turns the reply's result JSON into a NewMyInspectionInfo
 * and passes it on. Any other outcome arrives as a String, so observers tell the two cases apart
 * by type.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
import com.taldarex.wuye.V2.App;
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
 * Pages of my inspection bills. Observers get a NewMyInspectionInfo, or a String message.
 */
public class NewMyInspectionManager extends Observable {

    private static NewMyInspectionManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMyInspectionManager() {
    }

    /**
     * Lazy, synchronized creation. Every screen that asks for pages shares this instance and so
     * receives the pages other screens requested.
     */
    public static synchronized NewMyInspectionManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMyInspectionManager();
        }
        return mInstance;
    }

    /**
     * All arguments are Strings sent as they are, and null or empty values are not filtered. page
     * goes out under the field name currenpage, projectName under project_name and inspectionType
     * under inspectiontype.
     */
    public void requestMyInspectionData(String time, String billstatus, String type, String isorder, String projectName, String page, String pageSize, String routenamelist, String inspectionType) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_MY_INSPECTION);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("time", time));
        list.add(new NameValuePair("billstatus", billstatus));
        list.add(new NameValuePair("type", type));
        list.add(new NameValuePair("isorder", isorder));
        list.add(new NameValuePair("project_name", projectName));
        list.add(new NameValuePair("currenpage", page));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("routenamelist", routenamelist));
        list.add(new NameValuePair("inspectiontype", inspectionType));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // If rcode.result is null, Gson's fromJson returns null, so observers then get
                    // a null argument rather than a page or a message. Malformed JSON throws out
                    // of onSuccess before setChanged, so nothing is notified.
                    NewMyInspectionInfo bean = GsonUtils.getGsson().fromJson(rcode.result, NewMyInspectionInfo.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (rcode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求失败!" : rcode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
