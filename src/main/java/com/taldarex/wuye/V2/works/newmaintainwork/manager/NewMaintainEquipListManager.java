/*
 * Loads one page of the user's maintenance equipment with filters and hands it to observers.
 * getEquipData posts the paging and filter values as a form, together with the logged-in user's id
 * and account code. It then notifies once per call from the async callback: a
 * MaintainEquipListBean on success, otherwise a String to show. The same singleton serves every
 * screen, so its observers should unregister when done.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipListBean;
import com.taldarex.wuye.Utils.Utils;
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
 * Pages of my maintenance equipment. Observers get a MaintainEquipListBean, or a String message.
 */
public class NewMaintainEquipListManager extends Observable {

    private static NewMaintainEquipListManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainEquipListManager() {
    }

    public static synchronized NewMaintainEquipListManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainEquipListManager();
        }
        return mInstance;
    }

    /**
     * All arguments are strings passed through untouched; page goes out under the key
     * "currenpage", and the others go out under their own names.
     */
    public void getEquipData(String page, String pageSize, String maintain_type, String time, String project_name, String billstate) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_MAIN_EQUIP);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("currenpage", page));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("maintain_type", maintain_type));
        list.add(new NameValuePair("time", time));
        list.add(new NameValuePair("project_name", project_name));
        list.add(new NameValuePair("billstate", billstate));
        // The request differs by the app's mode: outside equipment maintenance mode an extra
        // nodeType field is sent, and in that mode no nodeType is sent at all.
        if (!Utils.isEquipmentMaintenance()) {
            list.add(new NameValuePair("nodeType", "供应商工单"));
        }
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // Only state 0 carries data. setChanged is needed before every notifyObservers, or
                // observers are not called.
                if (rcode.mStateCode == 0) {
                    // The reply's result is parsed as one page plus its name and type filter
                    // lists.
                    MaintainEquipListBean bean = GsonUtils.getGsson().fromJson(rcode.result, MaintainEquipListBean.class);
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
