/*
 * A singleton Observable that fetches the attachments of one standard. checkDate posts the user
 * id, account code and pk_std as a form, parses the reply state with ResponseDataCode, and on
 * state 0 parses the result into an EnclosureBean. Observers get the bean when its list is
 * present, and an error string otherwise.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 查询标准的附件：成功通知 EnclosureBean，失败通知 String
 */
public class EnclosureManager extends Observable {
    private static EnclosureManager mManager;

    public static synchronized EnclosureManager getInstance() {
        if (mManager == null) {
            mManager = new EnclosureManager();
        }
        return mManager;
    }

    /**
     * pk_std picks the standard whose attachments are listed.
     */
    public void checkDate(String pk_std) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.ENCLOSURE_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_std", pk_std));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                // ResponseDataCode splits the reply into a state code, the result text and an
                // error message.
                ResponseDataCode code = new ResponseDataCode(s);
                EnclosureBean bean = null;
                // With a non-zero state the result is not parsed, so the bean stays null and the
                // error branch runs.
                if (code.mStateCode == 0) {
                    bean = GsonUtils.getGsson().fromJson(code.result, EnclosureBean.class);
                }
                setChanged();
                // A bean whose billdoclist is null counts as a failure, so observers always get a
                // non-null list with a bean.
                if (bean != null && bean.billdoclist != null) {
                    notifyObservers(bean);
                } else {
                    // For example, state 1 with an empty mErrorMsg sends "网络请求出错！".
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // setChanged must come first, or java.util.Observable drops the notification.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
