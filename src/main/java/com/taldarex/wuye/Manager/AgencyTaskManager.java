/*
 * Fetches the user's to-do counters and reports each outcome to the observers of the shared
 * instance. getAgencyTask posts the user id and account code to the new endpoint. If that reply
 * holds no usable result, or the request fails, observers get the "getAgencyTaskOld" marker string
 * so the caller can call getAgencyTaskOld. For the old endpoint, failures become a readable
 * message instead. All requests notify the same Observable, so every registered observer sees
 * every outcome, whichever screen asked.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Response.AgencyTaskResponse;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Loads the to-do counters. Observers get an AgencyTaskBean, or a String: "getAgencyTaskOld" when
 * the new interface gives nothing (the caller then asks the old one), else an error message.
 */
public class AgencyTaskManager extends Observable {

    /**
     * Created on first use and kept for the app's life, so observers added to it stay registered
     * across requests.
     */
    private static AgencyTaskManager mAgencyTaskManager;

    public static synchronized AgencyTaskManager getInstance() {
        if (mAgencyTaskManager == null) {
            mAgencyTaskManager = new AgencyTaskManager();
        }
        return mAgencyTaskManager;
    }

    public void getAgencyTask() {
        request(ApiContant.AGENCY_TASK_URL, true);
    }

    public void getAgencyTaskOld() {
        request(ApiContant.AGENCY_TASK_URL_OLD, false);
    }

    /**
     * isNew picks the failure handling: true sends the fallback marker, false sends a message for
     * display.
     */
    private void request(String path, final boolean isNew) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // The body is parsed into a bean only when the state code is 0; any other code
                // leaves it null and falls through to the fallback or error branch.
                AgencyTaskResponse agencyTaskResponse = dataCode.mStateCode == 0 ? new AgencyTaskResponse(s) : null;
                // Observable.notifyObservers does nothing unless the changed flag is set, and it
                // clears the flag afterwards, so every notify path needs this call first.
                setChanged();
                // All three levels must be present. For example, state code 0 with a null Result
                // on the new endpoint still sends "getAgencyTaskOld".
                if (agencyTaskResponse != null && agencyTaskResponse.agencyTaskBean != null
                        && agencyTaskResponse.agencyTaskBean.Result != null) {
                    notifyObservers(agencyTaskResponse.agencyTaskBean);
                } else if (isNew) {
                    notifyObservers("getAgencyTaskOld");
                } else {
                    // The server message is preferred; TextUtils.isEmpty treats null and "" alike,
                    // and both give the default text.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "待办任务获取失败" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A transport failure follows the same split as an empty reply: the marker for the
                // new endpoint, a fixed network message for the old one.
                notifyObservers(isNew ? "getAgencyTaskOld" : "网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
