/*
 * Fetches the house-inspection home page data over HTTP and passes the outcome to
 * java.util.Observer listeners. A single shared instance, created lazily, sends a form-encoded
 * POST with the account, user and project. The async listener parses the reply through
 * ResponseDataCode and Gson. Both callbacks call setChanged and then notifyObservers exactly once,
 * so observers must tell success from failure by checking whether the argument is a
 * HouseInspectInfo or a String.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.HouseInspectInfo;
import com.taldarex.wuye.Utils.GsonUtils;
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
import java.util.Observable;

/**
 * Home page data of house inspection. Observers get a HouseInspectInfo on success, otherwise a
 * String message.
 */
public class HouseInspectManager extends Observable {

    private static HouseInspectManager houseInspectManager;

    /**
     * synchronized keeps two threads from creating separate instances; observers added to one
     * instance would miss notifications sent by the other.
     */
    public static synchronized HouseInspectManager getInstance() {
        if (houseInspectManager == null) {
            houseInspectManager = new HouseInspectManager();
        }
        return houseInspectManager;
    }

    /**
     * An empty pkProject asks for the user's first project.
     */
    public void getHouseInspectData(String pkProject) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.HOUSE_SELECT_MAIN_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("PkProject", pkProject));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                HouseInspectInfo info = null;
                // Only state code 0 with a non-null result is parsed. Malformed JSON is caught and
                // leaves info null, which falls through to the error branch.
                if (responseDataCode.mStateCode == 0 && responseDataCode.result != null) {
                    try {
                        info = GsonUtils.getGsson().fromJson(responseDataCode.result, HouseInspectInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Without setChanged, Observable.notifyObservers does nothing.
                setChanged();
                if (info != null) {
                    notifyObservers(info);
                } else {
                    // State code 4 with a server message passes that message on. Every other
                    // failure, including code 0 with unparseable JSON, gets the generic text.
                    notifyObservers(responseDataCode.mStateCode == 4 && responseDataCode.mErrorMsg != null
                            ? responseDataCode.mErrorMsg : "获取验房数据失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
