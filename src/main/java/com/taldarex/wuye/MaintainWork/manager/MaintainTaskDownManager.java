/*
 * Downloads the logged-in user's maintenance bills, stores the new ones locally and then sends
 * observers a single result. download posts AccountCode and UserID asynchronously. On state 0 the
 * reply is parsed into bills and passed to save, which returns how many it inserted, and that
 * Integer is the notification; any other outcome is sent as a message string.
 */
package com.taldarex.wuye.MaintainWork.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 保养任务同步：把当前用户手机上还没有的保养单存到本地（已有的保留本地进度）；
 * 成功通知新增单据数 Integer，失败通知提示文字
 */
public class MaintainTaskDownManager extends Observable {

    private static MaintainTaskDownManager manager;

    public static synchronized MaintainTaskDownManager getInstance() {
        if (manager == null) {
            manager = new MaintainTaskDownManager();
        }
        return manager;
    }

    public void download() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.DOWN_OFFLINE_DATA_URL);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                Object result = responseDataCode.mErrorMsg == null ? "同步失败" : responseDataCode.mErrorMsg;
                if (responseDataCode.mStateCode == 0) {
                    try {
                        List<MaintainWorkBillDataInfo> bills = GsonUtils.getGsson().fromJson(responseDataCode.result,
                                new TypeToken<List<MaintainWorkBillDataInfo>>() {}.getType());
                        // The count is autoboxed to an Integer, which observers can tell apart
                        // from the String messages.
                        result = save(bills);
                    } catch (JsonSyntaxException e) {
                        result = "数据异常，稍后再试";
                    }
                }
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
     * Writes each new bill, its equipment and their content rows, linking each child to its
     * parent's new row id.
     */
    private int save(List<MaintainWorkBillDataInfo> bills) {
        String userid = App.getMyApplication().getUserId_2();
        int count = 0;
        for (MaintainWorkBillDataInfo bill : bills) {
            // Skips a bill already stored for this user with the same pk_wo, leaving its local
            // progress untouched; the same bill can still be stored once for each user.
            if (DataSupport.where("userid = ? and pk_wo = ?", userid, bill.getPk_wo()).count(MaintainWorkBillDataInfo.class) > 0) {
                continue;
            }
            bill.setUserid(userid);
            // Saving first gives the bill its row id, which the equipment link below needs;
            // equipment rows are saved before their content for the same reason.
            bill.save();
            for (MaintainWorkEquipmentInfo equipment : bill.getMaintainWorkEquipmentInfos()) {
                equipment.setUserid(userid);
                equipment.setMaintainworkbilldatainfo_id(bill.getId());
                equipment.save();
                for (MaintainWorkContentDatasInfo content : equipment.getMaintainWorkContentDatasInfos()) {
                    content.setMaintainworkequipmentinfo_id(equipment.getId());
                    content.save();
                }
            }
            // Only inserted bills are counted: if the reply holds three bills and one is already
            // stored, two are saved and save returns 2.
            count++;
        }
        return count;
    }
}
