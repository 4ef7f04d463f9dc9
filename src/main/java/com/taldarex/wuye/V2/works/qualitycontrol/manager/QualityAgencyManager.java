/*
 * Downloads the user's agency check bills and merges them into the local QualityAgencyInfo table.
 * It then tells observers how many bills the server returned, or sends a String message on error.
 * The merge runs in the HTTP success callback and uses the state column to decide which local rows
 * to keep.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 下载派给我的品质核查任务（工作代办）到手机；成功通知任务条数，失败通知消息
 */
public class QualityAgencyManager extends Observable {
    private static QualityAgencyManager mInstance;

    public static synchronized QualityAgencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new QualityAgencyManager();
        }
        return mInstance;
    }

    public void downloadQualityCheckBills() {
        // Read once and captured by the callback, so the saved rows are tagged with the user who
        // started the download.
        final String userid = App.getMyApplication().getUserId_2();
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", userid));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUALITY_AGENCY_INFO);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                setChanged();
                // A non-zero code or a missing result stops before any local row is touched.
                if (data.mStateCode != 0 || data.result == null) {
                    notifyObservers(data.mErrorMsg);
                    return;
                }
                // A TypeToken keeps the List element type, which a plain class literal would lose
                // to erasure.
                List<QualityAgencyInfo> list = GsonUtils.getGsson().fromJson(data.result, new TypeToken<List<QualityAgencyInfo>>() {
                }.getType());
                // 已在手机上处理（草稿、完成）的任务保留，其余换成新下载的
                for (QualityAgencyInfo info : list) {
                    // Example: the server returns A, B and C, and B is stored locally in state
                    // '2'. A and C replace any local copies, and B's local row is left untouched.
                    // Local bills that are not in the download are left as they are.
                    if (DataSupport.where("userid = ? and pk_bill = ? and state in ('2','3')", userid, info.getPk_bill()).count(QualityAgencyInfo.class) == 0) {
                        DataSupport.deleteAll(QualityAgencyInfo.class, "userid = ? and pk_bill = ?", userid, info.getPk_bill());
                        info.setUserid(userid);
                        info.save();
                    }
                }
                // Counts every downloaded bill, including those whose local copy was kept.
                notifyObservers(list.size());
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
