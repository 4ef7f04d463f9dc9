/*
 * Downloads the user's inspection routes, their time slots, the route points and the equipment
 * points, and replaces the local copies with them. It then tells observers of the shared instance
 * whether this worked. request posts the user id and account code. On state code 0 the listener
 * calls save with the parsed result object and then notifies Boolean.TRUE; otherwise it notifies a
 * message string. Observers therefore check the argument's type: Boolean.TRUE means success and a
 * String means failure.
 */
package com.taldarex.wuye.Inspection.manager;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 同步巡检路线、时间段、巡检点和设备巡检点到本地。成功通知 Boolean.TRUE，失败通知提示文字。
 */
public class InspectionLineManager extends Observable {

    private static InspectionLineManager mInstance;

    public static synchronized InspectionLineManager getInstance() {
        if (mInstance == null) {
            mInstance = new InspectionLineManager();
        }
        return mInstance;
    }

    public void request() {
        // Captured once, so the request body and the rows written in save use the same user id
        // even if the signed-in user changes before the response arrives.
        final String userId = App.getMyApplication().getUserId_2();
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.INSPECTION_LINE_URL);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // setChanged is called before branching, so both outcomes reach observers.
                setChanged();
                if (rcode.mStateCode == 0) {
                    // The tables are rewritten before observers are notified, so an observer that
                    // reads them on TRUE sees the new data.
                    save(userId, new JsonParser().parse(rcode.result).getAsJsonObject());
                    notifyObservers(Boolean.TRUE);
                } else {
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求出错！" : rcode.mErrorMsg);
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

    // 用服务器的路线替换本用户的本地路线和巡检点
    private void save(String userId, JsonObject result) {
        for (InspectionLineInfo old : DataSupport.where("userid = ?", userId).find(InspectionLineInfo.class)) {
            DataSupport.deleteAll(InspectionLineDateInfo.class, "inspectionlineinfo_id = ?", String.valueOf(old.getId()));
        }
        DataSupport.deleteAll(InspectionLineInfo.class, "userid = ?", userId);
        DataSupport.deleteAll(CommonInspectionItem.class, "userid = ?", userId);
        for (JsonElement e : result.getAsJsonArray("lines")) {
            InspectionLineInfo line = GsonUtils.getGsson().fromJson(e, InspectionLineInfo.class);
            line.setUserid(userId);
            // Downloaded routes and their time slots are stored with state 1, while the route
            // points below start at state 0.
            line.setState("1");
            // Each time slot is saved before its route, and the route is saved after all its
            // slots.
            for (InspectionLineDateInfo date : line.getInspectionLineDateInfos()) {
                date.setState("1");
                date.save();
            }
            line.save();
        }
        // 设备巡检点（不分用户）
        DataSupport.deleteAll(EquimentInspectionInfoItem.class);
        for (JsonElement e : result.getAsJsonArray("equipments")) {
            GsonUtils.getGsson().fromJson(e, EquimentInspectionInfoItem.class).save();
        }
        // Route points get the user id and state 0. Their old rows were removed by the userid
        // delete above, so a second sync does not duplicate them.
        for (JsonElement e : result.getAsJsonArray("points")) {
            CommonInspectionItem item = GsonUtils.getGsson().fromJson(e, CommonInspectionItem.class);
            item.setUserid(userId);
            item.setState("0");
            item.save();
        }
    }
}
