/*
 * Fetches the repair orders of a house, filtered by type and an optional search key, and hands the
 * result to observers of the one shared instance. postHouseOrder posts a form body carrying the
 * account and user from App and sends it asynchronously; the listener decides success by the
 * reply's result field. Unlike the arrearage query, the whole reply body is parsed as
 * HouseOrderInfo, whose datas entries each hold a maintenance_list. Observers receive either that
 * HouseOrderInfo or a String message.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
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
 * 房屋维修单: observers get a HouseOrderInfo on success and a String message otherwise.
 */
public class HouseOrderManager extends Observable {

    private static HouseOrderManager houseOrderManager;

    public static synchronized HouseOrderManager getInstance() {
        if (houseOrderManager == null) {
            houseOrderManager = new HouseOrderManager();
        }
        return houseOrderManager;
    }

    /**
     * type: 1 未完成, 2 未回访, 3 已回访, 4 全部.
     */
    public void postHouseOrder(String pkHouse, String type, String key, String keywords, String pkClient) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_ORDER_INFORMATION);
        App app = App.getMyApplication();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        // These keys are lower case, while HouseArrearageManager sends UserId and accountCode;
        // each request keeps its own spelling.
        nameValuePairs.add(new NameValuePair("accountcode", app.getAccountCode()));
        nameValuePairs.add(new NameValuePair("userid", app.getUserId_2()));
        nameValuePairs.add(new NameValuePair("pk_house", pkHouse));
        nameValuePairs.add(new NameValuePair("type", type));
        nameValuePairs.add(new NameValuePair("key", key));
        nameValuePairs.add(new NameValuePair("keywords", keywords));
        nameValuePairs.add(new NameValuePair("pk_client", pkClient));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                // setChanged has to come before notifyObservers in both branches, or Observable
                // drops the notification.
                setChanged();
                // The constant is the receiver of equals, so a null mResult falls to the error
                // branch rather than throwing.
                if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                    notifyObservers(GsonUtils.getGsson().fromJson(data, HouseOrderInfo.class));
                } else {
                    notifyObservers(responseData.mMsg == null ? "查询失败" : responseData.mMsg);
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
