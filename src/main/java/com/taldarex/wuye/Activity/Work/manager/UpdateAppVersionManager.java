/*
 * Posts the OS type, OS flag and software name as a URL-encoded form to the latest-apk endpoint
 * and passes the answer to the observers of one shared instance. The call is asynchronous:
 * postUpdateVersion returns at once and the listener later decides what to send. A zero state code
 * with a non-empty result is parsed with Gson into UpdateVersionInfo; every other outcome,
 * transport failure included, becomes a String message. Because the instance is shared, every
 * registered observer gets each answer, whichever screen asked.
 */
package com.taldarex.wuye.Activity.Work.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Activity.bean.UpdateVersionInfo;
import com.taldarex.wuye.Utils.GsonUtils;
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
import java.util.Observable;

/**
 * Asks for the latest apk of this app. Observers get an UpdateVersionInfo, or a String message.
 */
public class UpdateAppVersionManager extends Observable {

    private static UpdateAppVersionManager mManager;

    /**
     * Synchronized so that two first calls on different threads cannot create two instances with
     * separate observer lists.
     */
    public static synchronized UpdateAppVersionManager getInstance() {
        if (mManager == null) {
            mManager = new UpdateAppVersionManager();
        }
        return mManager;
    }

    public void postUpdateVersion(String osType, String osFlag, String lesoftname) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERY_LAST_APK_VERSION);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("ostype", osType));
        nameValuePairs.add(new NameValuePair("osflag", osFlag));
        nameValuePairs.add(new NameValuePair("lesoftname", lesoftname));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // For example, state code 0 with an empty result is not parsed and ends as the
                // failure text below.
                UpdateVersionInfo info = dataCode.mStateCode == 0 && !TextUtils.isEmpty(dataCode.result)
                        ? GsonUtils.getGsson().fromJson(dataCode.result, UpdateVersionInfo.class) : null;
                // Observable drops notifyObservers unless setChanged was called just before.
                setChanged();
                if (info != null) {
                    notifyObservers(info);
                } else {
                    // The server's error message is used when present; otherwise the fixed failure
                    // text is sent.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "版本信息获取失败" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Network and HTTP errors give observers the same fixed text as a bad response, so
                // they cannot tell the two apart.
                notifyObservers("版本信息获取失败");
            }
        });
        // Returns before any answer; observers hear only through the listener above.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
