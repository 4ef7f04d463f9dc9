/*
 * Loads the home-page maintenance statistics for the user, account and a time value, and hands
 * them to observers. One asynchronous POST is sent. On state 0 observers receive the parsed
 * maintainMainData object. On failure they receive a String, so they must check the argument's
 * type.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainMainDataBean;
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

public class NewMaintainMainManager extends Observable {

    private static NewMaintainMainManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainMainManager() {

    }

    /**
     * Synchronized lazy creation, so all screens share one instance and its observers.
     */
    public static synchronized NewMaintainMainManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainMainManager();
        }
        return mInstance;
    }

    /**
     * Returns at once; the result comes later through notifyObservers. The time value is passed to
     * the server as given.
     */
    public void getData(String time) {

        String localUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/queryhomepagestatistics";
        StringRequest request = new StringRequest(localUrl);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("time", time));
        // Like the sync request, the fixed nodeType field is added only when the
        // equipment-maintenance flag is false.
        if (!Utils.isEquipmentMaintenance()) {
            list.add(new NameValuePair("nodeType", "供应商工单"));
        }
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // The whole body s is parsed here, not rcode.result. The maintainMainData
                    // field is passed on as it is, so observers may receive null if that field is
                    // missing from the reply.
                    MaintainMainDataBean mainDataBean = GsonUtils.getGsson().fromJson(s, MaintainMainDataBean.class);
                    setChanged();
                    notifyObservers(mainDataBean.maintainMainData);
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
