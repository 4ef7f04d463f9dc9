/*
 * Fetches the inspection abnormality list or repair list for the signed-in user over a time range,
 * and hands the parsed result to a callback supplied by the caller. getInstance lazily creates one
 * shared instance. requestAbnormalRepair builds a form-encoded POST with the user id, account
 * code, listType and time bounds, and runs it asynchronously. Although the class extends
 * Observable, results go only to the callback passed with each request and never to observers.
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
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 巡检异常记录（listType 0）和报修记录（listType 1）。
 */
public class AbnormalRepairManager extends Observable {

    private static AbnormalRepairManager mInstance;

    /**
     * A request answers through success when the server state code is 0, and through falie for an
     * error code or a failed request.
     */
    public interface AbnormalRepairCallBack {
        void success(AbnormalRepairInfo obj);

        void falie(String errorMsg);
    }

    public static synchronized AbnormalRepairManager getInstance() {
        if (mInstance == null) {
            mInstance = new AbnormalRepairManager();
        }
        return mInstance;
    }

    /**
     * timeBegin and timeEnd are sent unchanged as time_begin and time_end. The listener holds the
     * callback until the request completes.
     */
    public void requestAbnormalRepair(final AbnormalRepairCallBack callBack, String listType, String timeBegin, String timeEnd) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_POLLING_EXCEPTION_LIST);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("listType", listType));
        list.add(new NameValuePair("time_begin", timeBegin));
        list.add(new NameValuePair("time_end", timeEnd));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // State code 0 means success, and result is parsed with Gson into
                // AbnormalRepairInfo. Any other code reports the server's message, or 网络请求出错！ when
                // that message is empty.
                if (rcode.mStateCode == 0) {
                    callBack.success(GsonUtils.getGsson().fromJson(rcode.result, AbnormalRepairInfo.class));
                } else {
                    callBack.falie(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求出错！" : rcode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure uses 网络请求失败!, which differs from the server-error text
                // above, so callers can tell the two cases apart.
                callBack.falie("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
