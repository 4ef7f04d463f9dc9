/*
 * Shared Observable for stocktake work: downloading stocktake tasks into LitePal and claiming
 * assets inside a task. The download leaves any task already stored for this user untouched and
 * inserts only new tasks with their detail rows, each tagged with the user id and task key.
 * Claiming posts the comma-separated asset keys and, on a zero state code, marks each matching
 * local detail row as received by this user. Both calls report through notifyObservers with
 * Boolean.TRUE or a message string, so an observer cannot tell from the argument alone which call
 * succeeded.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.content.ContentValues;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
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

import org.litepal.crud.DataSupport;

/**
 * 固定资产盘点。getFixedCheckData 把新的盘点任务及其资产存入本地(已有的任务保留本地盘点结果)，
 * 完成后通知 Boolean.TRUE；领取成功也通知 Boolean.TRUE；失败通知提示文字
 */
public class FixedCheckManager extends Observable {

    private static FixedCheckManager manager;

    public static synchronized FixedCheckManager getInstnce() {
        if (manager == null) {
            manager = new FixedCheckManager();
        }
        return manager;
    }

    public void getFixedCheckData() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.FIXED_CHECK_DATA_URL);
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
                // Used when the state code is non-zero.
                Object result = "后台数据出错，请联系开发人员！";
                if (responseDataCode.mStateCode == 0) {
                    try {
                        List<FixedCheckData> checkData = GsonUtils.getGsson().fromJson(responseDataCode.result,
                                new TypeToken<List<FixedCheckData>>() {
                                }.getType());
                        // Saving runs before observers are notified, so they can read the stored
                        // tasks as soon as they hear of success. A null parse still counts as
                        // success because save ignores null.
                        save(checkData);
                        result = Boolean.TRUE;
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
     * Inserts each task not yet stored for this user, matched on user id plus pk_stocktake. For
     * example, if tasks A and B arrive while A is already stored, only B and B's details are
     * saved.
     */
    private void save(List<FixedCheckData> checkData) {
        if (checkData == null) {
            return;
        }
        String userid = App.getMyApplication().getUserId_2();
        for (FixedCheckData data : checkData) {
            if (DataSupport.isExist(FixedCheckData.class, "userid = ? and pk_stocktake = ?", userid, data.getPk_stocktake())) {
                continue;
            }
            data.setUserid(userid);
            data.save();
            if (data.getDetails() != null) {
                for (FixedCheckDetailsBean detail : data.getDetails()) {
                    detail.setUserid(userid);
                    // Tags each detail row with its parent task key so it can be found by userid
                    // and pk_stocktake, as grabFixedAssets does.
                    detail.setPk_stocktake(data.getPk_stocktake());
                    detail.save();
                }
            }
        }
    }

    /**
     * 领取盘点资产，成功后本地记为当前用户领取
     *
     * @param pk_fixedassets 逗号分隔的资产主键
     */
    public void grabFixedAssets(final String pk_stocktake, final String pk_fixedassets) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.FIXED_CHECK_DATA_TO_MY_URL);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("pk_stocktake", pk_stocktake));
        // Sent as one comma-separated string; the same string is split below to update local rows.
        list.add(new NameValuePair("pk_fixedassets", pk_fixedassets));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    String userid = App.getMyApplication().getUserId_2();
                    ContentValues values = new ContentValues();
                    values.put("pk_receiver", userid);
                    // Each key updates only rows of this user and this task; for example, "a,b"
                    // updates the rows for a and b, and a key with no matching row changes
                    // nothing.
                    for (String pk : pk_fixedassets.split(",")) {
                        DataSupport.updateAll(FixedCheckDetailsBean.class, values,
                                "userid = ? and pk_stocktake = ? and pk_fixedasset = ?", userid, pk_stocktake, pk);
                    }
                    setChanged();
                    notifyObservers(Boolean.TRUE);
                } else {
                    setChanged();
                    // A null or empty server message falls back to the generic claim-failure text.
                    notifyObservers(responseDataCode.mErrorMsg == null || responseDataCode.mErrorMsg.length() == 0
                            ? "领取失败" : responseDataCode.mErrorMsg);
                }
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
}
