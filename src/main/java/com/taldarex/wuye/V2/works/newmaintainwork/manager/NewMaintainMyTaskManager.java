/*
 * Queries the user's maintenance bills using filter values that are encoded into the request URL,
 * and passes the parsed MaintainWorkBean to observers. The request is a POST with no body;
 * QueryMaintainParameter builds the query part of the URL. Errors reach observers as String texts,
 * so the argument type tells the two outcomes apart.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class NewMaintainMyTaskManager extends Observable {

    private static NewMaintainMyTaskManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainMyTaskManager() {

    }

    /**
     * Synchronized lazy creation, so all callers share one instance and its observer list.
     */
    public static synchronized NewMaintainMyTaskManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainMyTaskManager();
        }
        return mInstance;
    }


    /**
     * All seven filters go to QueryMaintainParameter in this order; that class decides how each
     * one is written into the URL.
     */
    public void getTaskData(String working, String begin, String end, String dPk, String inPk, String priority, String key) {

        String localUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/querymainbillmybill"
                + new QueryMaintainParameter(working, begin, end, dPk, inPk, priority, key).getRequestString();
        // The fixed nodeType pair is added with a leading '&', so it relies on the string from
        // getRequestString already holding earlier parameters.
        if (!Utils.isEquipmentMaintenance()) {
            localUrl = localUrl + "&nodeType=供应商工单";
        }
        StringRequest request = new StringRequest(localUrl);
        // The method is POST, but no form body is attached; all filters travel in the URL.
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // Only rcode.result is parsed, as in the sync manager, and observers receive
                    // the bean directly.
                    MaintainWorkBean workBean = GsonUtils.getGsson().fromJson(rcode.result, MaintainWorkBean.class);
                    setChanged();
                    notifyObservers(workBean);
                } else if (rcode.mStateCode == 4) {
                    // State 4 passes on the server's message, or a fixed text if it is empty.
                    // Other states and transport failures send fixed texts.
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
