/*
 * Downloads energy meters of one type and syncs them into the local EnertgyRecordInfo table for
 * the current user, then reports to observers. On a good answer it deletes this user's rows of
 * that type not marked submitted, skips server records whose code still exists locally, and tags
 * the rest with user, type and submit "0". It then saves them and notifies with the parsed
 * EnertgymeterInfo. Each error path notifies with a String message instead, so observers tell the
 * outcomes apart by argument type.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import com.google.gson.JsonSyntaxException;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgymeterInfo;
import com.taldarex.wuye.V2.works.enertgymeter.parameter.DownEnertgyParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 能源表计下载；替换本地同类型记录，但保留已抄未提交的记录。成功通知 EnertgymeterInfo，失败通知提示文字
 */
public class DownEnertgymeterManager extends Observable {

    private static DownEnertgymeterManager mDownEnertgymeterManager;

    /**
     * Lazily built shared instance. It is synchronized so two threads cannot each create one, and
     * every observer registers on the same object.
     */
    public static synchronized DownEnertgymeterManager getInstance() {
        if (mDownEnertgymeterManager == null) {
            mDownEnertgymeterManager = new DownEnertgymeterManager();
        }
        return mDownEnertgymeterManager;
    }

    /**
     * @param type 单元表 / 公用表
     */
    public void downEnertgymeterManager(final String type) {
        // Parameters travel in the URL query string built by DownEnertgyParameter; the method is
        // then set to POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.ENERTGY_METER_URL
                + new DownEnertgyParameter(type).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                // A result code other than CODE_OK ends here. The server message is shown if it is
                // non-empty; otherwise a fixed failure text is shown.
                if (!Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    // setChanged must come before each notifyObservers, or Observable drops the
                    // notification.
                    setChanged();
                    notifyObservers(Utils.isStringEmpty(responseData.mMsg) ? "下载失败" : responseData.mMsg);
                    return;
                }
                EnertgymeterInfo info;
                try {
                    info = GsonUtils.getGsson().fromJson(data, EnertgymeterInfo.class);
                } catch (JsonSyntaxException e) {
                    setChanged();
                    notifyObservers("数据异常，稍后再试");
                    return;
                }
                String userid = App.getMyApplication().getUserId_2();
                // Deletes rows whose submit is null or anything other than "1". Rows marked "1"
                // stay, and the isExist check below keeps the download from adding a second row
                // with the same code.
                DataSupport.deleteAll(EnertgyRecordInfo.class, "type = ? and userid = ? and (submit is null or submit != ?)",
                        type, userid, "1");
                List<EnertgyRecordInfo> records = new ArrayList<>();
                if (info.record != null) {
                    for (EnertgyRecordInfo record : info.record) {
                        if (DataSupport.isExist(EnertgyRecordInfo.class, "type = ? and userid = ? and code = ?",
                                type, userid, record.getCode() == null ? "" : record.getCode())) {
                            continue;
                        }
                        record.setUserid(userid);
                        record.setType(type);
                        // New rows start with submit "0", so the next download of this type
                        // deletes and reloads them.
                        record.setSubmit("0");
                        records.add(record);
                    }
                }
                // Saved as one batch. An empty list saves nothing, but observers are still
                // notified with info.
                DataSupport.saveAll(records);
                setChanged();
                notifyObservers(info);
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
