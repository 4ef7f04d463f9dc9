/*
 * Fetches reward details for an entity type and hands them to the observers of the shared
 * instance. The parameter object's query string is appended to the endpoint URL, and the request
 * is posted with no body. Observers receive the info object when the result is OK and its bills
 * list is non-null. Otherwise they receive a message string, with a default when the server sends
 * none, and a network failure sends a fixed message.
 */
package com.taldarex.wuye.Personal.Manager;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Personal.Parameter.MyRewardDetaileParameter;
import com.taldarex.wuye.Personal.Response.MyRewardDtailResponse;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.Observable;

/**
 * 奖励明细: observers get a MyRewardDetaileInfo, or a String message on failure.
 */
public class MyRewardDetaileManager extends Observable {
    private static MyRewardDetaileManager manager;

    /**
     * Created on first call and reused after that, so observers persist across requests.
     */
    public static MyRewardDetaileManager getIntance() {
        if (manager == null) {
            manager = new MyRewardDetaileManager();
        }
        return manager;
    }

    public void getMyPerformDetaileData(String entitytypeid) {
        // All parameters go in the URL; the POST carries no body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.MYREWARD_DETAIL_URL
                + new MyRewardDetaileParameter(entitytypeid).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                MyRewardDtailResponse data = new MyRewardDtailResponse(s);
                // The changed flag must be set, or notifyObservers does nothing on either branch.
                setChanged();
                // An OK result with a null bills list is treated as no data, and observers get a
                // string.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK) && data.mMyRewardDetaileInfo.bills != null) {
                    notifyObservers(data.mMyRewardDetaileInfo);
                } else {
                    notifyObservers(Utils.isStringEmpty(data.mMsg) ? "暂无数据" : data.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
