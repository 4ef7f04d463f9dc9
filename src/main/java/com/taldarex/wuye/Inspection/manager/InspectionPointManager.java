/*
 * Uploads the location of the patrol point identified by idcode and reports the outcome to
 * observers of one shared instance. request sends the user id, account code and idcode, plus
 * latitude and longitude as decimal strings, in a form-encoded POST run asynchronously. The
 * response is read with ResponseData, not ResponseDataCode, so success means ResponseData.CODE_OK
 * in mResult. Observers then get Boolean.TRUE, and a String message in every other case.
 */
package com.taldarex.wuye.Inspection.manager;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 上传巡更点的位置。成功通知 Boolean.TRUE，失败通知提示文字。
 */
public class InspectionPointManager extends Observable {

    private static InspectionPointManager mInstance;

    public static synchronized InspectionPointManager getInstance() {
        if (mInstance == null) {
            mInstance = new InspectionPointManager();
        }
        return mInstance;
    }

    public void request(String idcode, double lat, double lon) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ADD_PATROLIDCODEANDROID);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("idcode", idcode));
        // String.valueOf uses Java's default double text, for example 31.2 becomes "31.2" and
        // 0.0001 becomes "1.0E-4".
        list.add(new NameValuePair("latitude", String.valueOf(lat)));
        list.add(new NameValuePair("longitude", String.valueOf(lon)));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData data = new ResponseData(s);
                setChanged();
                // Any result other than CODE_OK sends the server message, or 网络请求出错！ when it is
                // empty. Transport failures below send 网络请求失败!.
                if (ResponseData.CODE_OK.equals(data.mResult)) {
                    notifyObservers(Boolean.TRUE);
                } else {
                    notifyObservers(TextUtils.isEmpty(data.mMsg) ? "网络请求出错！" : data.mMsg);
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
