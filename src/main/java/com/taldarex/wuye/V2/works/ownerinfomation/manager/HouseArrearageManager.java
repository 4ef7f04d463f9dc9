/*
 * Posts the arrearage query for one house and client and reports the outcome to observers of a
 * single shared instance. postHouseArrearage builds a form body from the user and account held by
 * App plus the two keys, and sends it asynchronously through LiteHttpManager. The listener then
 * marks the observable changed before each notify, because Observable ignores notifyObservers
 * otherwise. Observers must check the argument type: a parsed HouseArrearageBean means success,
 * and a String is a message to show.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseArrearageBean;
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
 * 欠费: observers get a HouseArrearageBean on success and a String message otherwise.
 */
public class HouseArrearageManager extends Observable {

    private static HouseArrearageManager houseArrearageManager;

    /**
     * Lazily creates the instance; synchronized so two threads calling at once cannot each create
     * one and split the observers between them.
     */
    public static synchronized HouseArrearageManager getInstance() {
        if (houseArrearageManager == null) {
            houseArrearageManager = new HouseArrearageManager();
        }
        return houseArrearageManager;
    }

    public void postHouseArrearage(String pkHouse, String pkClient) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_ARREARAGE);
        App app = App.getMyApplication();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", app.getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", app.getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_house", pkHouse));
        nameValuePairs.add(new NameValuePair("pk_client", pkClient));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // A state code of 0 means success, and the bean is parsed from the result part of
                // the reply rather than from the whole body.
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                setChanged();
                if (responseDataCode.mStateCode == 0) {
                    notifyObservers(GsonUtils.getGsson().fromJson(responseDataCode.result, HouseArrearageBean.class));
                } else {
                    // Falls back to a fixed message when the server sent none, so observers on
                    // this path always get a non-null String.
                    notifyObservers(responseDataCode.mErrorMsg == null ? "查询失败" : responseDataCode.mErrorMsg);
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
