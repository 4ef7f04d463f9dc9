/*
 * Fetches the people who can be chosen for a maintenance bill and hands them to observers;
 * NewMaintainSelectPeopleActivity uses it to fill its list. request posts the bill pk with the
 * logged-in user's id and account code and runs asynchronously. It then notifies once from the
 * callback: a MaintainPeopleBean on success, otherwise a String to show. The singleton is shared,
 * so any registered screen receives every reply.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeopleBean;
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
 * 可选的维保执行人。Observers get a MaintainPeopleBean, or a String message.
 */
public class NewMaintainExecutorManager extends Observable {

    private static NewMaintainExecutorManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainExecutorManager() {
    }

    /**
     * Synchronized so only one instance is ever created.
     */
    public static synchronized NewMaintainExecutorManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainExecutorManager();
        }
        return mInstance;
    }

    /**
     * Sends one POST per call. Callers must register with addObserver first and remove themselves
     * when closing, as the instance outlives them.
     */
    public void request(String pk_maintaskbill) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_MAIN_BILL_PEOPLE);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_maintaskbill", pk_maintaskbill));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // On success the result text becomes a MaintainPeopleBean whose peoples list can
                // be null, which the select screen treats as empty.
                if (rcode.mStateCode == 0) {
                    MaintainPeopleBean bean = GsonUtils.getGsson().fromJson(rcode.result, MaintainPeopleBean.class);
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
