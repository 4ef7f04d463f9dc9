/*
 * A single shared Observable posts the equipment request for the current account and user, and
 * reports every outcome through notifyObservers. On a good response it parses the datas array into
 * EquipmentBean trees. It then replaces all stored EquipmentInfo rows with one per equipment,
 * found by the recursive saveEquipments. Finally it stores the raw array with the user id as JSON
 * under a preference key.
 */
package com.taldarex.wuye.EquipmentInformation.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.EquipmentInformation.bean.AslistInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentBean;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentJson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.SpUtils;

import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 设备档案同步：组织和设备类别树存到 "EquipmentJson"，设备存到 EquipmentInfo（扫码用）；
 * 成功通知设备数 Integer，失败通知提示文字
 */
public class EquipmentDownManager extends Observable {

    private static EquipmentDownManager manager;

    /**
     * synchronized, so first calls from several threads still create one instance.
     */
    public static synchronized EquipmentDownManager getInstance() {
        if (manager == null) {
            manager = new EquipmentDownManager();
        }
        return manager;
    }

    /**
     * Returns at once and notifies observers later from the listener. An observer added after the
     * notification misses it.
     */
    public void download() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_EQUIPMENTINFO_URL);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseData responseData = new ResponseData(data);
                // Starts as the server message, or 同步失败 when there is none. It is replaced by the
                // count only when parsing and saving both succeed.
                Object result = responseData.mMsg == null ? "同步失败" : responseData.mMsg;
                if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                    try {
                        Gson gson = GsonUtils.getGsson();
                        String datas = responseData.mObject.getJSONArray("datas").toString();
                        List<EquipmentBean> beans = gson.fromJson(datas, new TypeToken<List<EquipmentBean>>() {}.getType());
                        // Old rows are deleted before saving. If saving fails part way, the table
                        // holds only what was saved so far, and observers get the error text.
                        DataSupport.deleteAll(EquipmentInfo.class);
                        int count = 0;
                        for (EquipmentBean bean : beans) {
                            count += saveEquipments(bean.getAstypes());
                        }
                        String userid = App.getMyApplication().getUserId_2();
                        // Stored only after the equipment rows are saved, so an earlier failure
                        // keeps the previous cached JSON.
                        SpUtils.writeStrConfig("EquipmentJson", gson.toJson(new EquipmentJson(userid, datas)), App.mContext);
                        // Boxed as Integer, so observers can tell success (Integer) from failure
                        // (String) by type.
                        result = count;
                    } catch (Exception e) {
                        // Any exception in this block, from a missing datas array to a database
                        // error, ends up as this message.
                        result = "数据异常，稍后再试";
                    }
                }
                // notifyObservers does nothing unless setChanged was called first.
                setChanged();
                notifyObservers(result);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Counts every AslistInfo saved in these categories and all their descendants; a null list
     * counts 0. Example: a type with 2 devices and one child holding 3 returns 5.
     */
    private int saveEquipments(List<EquipmentChild> types) {
        int count = 0;
        if (types == null) {
            return count;
        }
        for (EquipmentChild type : types) {
            if (type.getAslist() != null) {
                for (AslistInfo info : type.getAslist()) {
                    new EquipmentInfo(info.getDpk(), info.getDname(), info.getTyname()).save();
                    count++;
                }
            }
            // Recurses into each child list, so the recursion is as deep as the tree.
            count += saveEquipments(type.getChild());
        }
        return count;
    }
}
