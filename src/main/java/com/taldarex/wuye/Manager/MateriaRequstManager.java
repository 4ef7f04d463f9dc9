/*
 * Sends the materials in the cart for a work order. The items become a JSON array of inventory id
 * and quantity, which is posted with the account, user and bill id as a URL-encoded form. The
 * outcome goes straight to the callback passed in: applyforSuccess on an OK result code, otherwise
 * applyforFail with a message. The Observable side of the shared instance takes no part in this.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Interface.MaterialRequistionManagerInterface;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.InventoryInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 工单领用物料: 购物车里的物料和数量提交到 TakeOutMaterialAction
 */
public class MateriaRequstManager extends Observable {

    private static MateriaRequstManager mManager;

    public static synchronized MateriaRequstManager getInstance() {
        if (mManager == null) {
            mManager = new MateriaRequstManager();
        }
        return mManager;
    }

    public void postMaterial(Context context, final MaterialRequistionManagerInterface callback, String billId, List<InventoryInfo.InventoryItem> items) {
        // Each item becomes one object, and the count is sent as a JSON string. For example, count
        // 3 gives {"inv_id":…, "outnum":"3"}; an empty list sends "[]".
        JsonArray materials = new JsonArray();
        for (InventoryInfo.InventoryItem item : items) {
            JsonObject m = new JsonObject();
            m.addProperty("inv_id", item.inv_id);
            m.addProperty("outnum", String.valueOf(item.count));
            materials.add(m);
        }
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("pk_bill", billId));
        // The whole array travels as one serialized string in a single form field, not as repeated
        // fields.
        params.add(new NameValuePair("materials", materials.toString()));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_MATERIA_URL);
        // This overload sets the body and the POST method in one call.
        request.setHttpBody(new UrlEncodedFormBody(params), HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseData data = new ResponseData(s);
                // Calling equals on the constant is null-safe, so a reply with no result field
                // takes the failure branch.
                if (ResponseData.CODE_OK.equals(data.mResult)) {
                    callback.applyforSuccess();
                } else {
                    // The default applies only when mMsg is null; an empty server message is
                    // passed on as it is.
                    callback.applyforFail(data.mMsg == null ? "申领失败" : data.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // A transport failure reports a fixed retry message and never calls
                // applyforSuccess.
                callback.applyforFail("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
