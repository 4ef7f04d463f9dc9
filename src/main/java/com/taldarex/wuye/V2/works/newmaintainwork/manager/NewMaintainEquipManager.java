/*
 * Fetches the equipment list of one maintenance bill and hands it to observers. getPoolData posts
 * the bill pk, billsoure and pk_ran_m as form fields with the logged-in user's id and account
 * code, and runs the request asynchronously. It then notifies once: a MaintainEquipBean on
 * success, otherwise a String to show. One shared instance serves all callers, so each observer
 * sees replies to requests made by any of them.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBean;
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
 * The equipment of one maintenance bill. Observers get a MaintainEquipBean, or a String message.
 */
public class NewMaintainEquipManager extends Observable {

    private static NewMaintainEquipManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainEquipManager() {
    }

    /**
     * Lazy, synchronized creation; the instance is kept in a static field from then on.
     */
    public static synchronized NewMaintainEquipManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainEquipManager();
        }
        return mInstance;
    }

    /**
     * Arguments go out unchanged, each under the key of the same name, and nothing is checked for
     * null or empty here.
     */
    public void getPoolData(String pk_maintaskbill, String billsoure, String pk_ran_m) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_MAIN_BILL_EQUIP);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_maintaskbill", pk_maintaskbill));
        list.add(new NameValuePair("billsoure", billsoure));
        list.add(new NameValuePair("pk_ran_m", pk_ran_m));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // State 0: the result text is parsed into MaintainEquipBean, whose datas list
                    // stays null if the reply lacks it.
                    MaintainEquipBean bean = GsonUtils.getGsson().fromJson(rcode.result, MaintainEquipBean.class);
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
