/*
 * Posts experience-library queries carrying the user id and account code. Each outcome goes to the
 * observers: the Gson-parsed result on a zero state code, the server's message or a fallback text
 * otherwise, and the network-failure resource on transport errors. requestList and requestTypes
 * share one observer list, so observers tell a page from a category list by the argument's type.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 技术经验库：某设备的经验列表（ExperienceLibBean）和经验类别（List<ExpLibItem>），失败时通知提示文字
 */
public class ExperienceLibManager extends Observable {

    /**
     * Created lazily by the synchronized getInstance; all callers share it and its observers.
     */
    private static ExperienceLibManager mInstance;

    public static synchronized ExperienceLibManager getInstance() {
        if (mInstance == null) {
            mInstance = new ExperienceLibManager();
        }
        return mInstance;
    }

    /**
     * A null pk_type is sent as an empty string, while pk_equi is sent as given.
     */
    public void requestList(String pk_equi, String pk_type) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_equi", pk_equi));
        list.add(new NameValuePair("pk_type", pk_type == null ? "" : pk_type));
        post(ApiContant.QUERY_TH_EX_LIB_LIST, list, ExperienceLibBean.class);
    }

    /**
     * Uses a TypeToken because the answer is generic, and a Class object cannot carry
     * List<ExpLibItem>.
     */
    public void requestTypes() {
        post(ApiContant.QUERY_TH_EX_LIB_TYPE, baseParams(), new TypeToken<List<ExpLibItem>>() {
        }.getType());
    }

    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    private void post(String path, LinkedList<NameValuePair> list, final Type type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                // Called before both branches so that either notifyObservers call actually reaches
                // observers.
                setChanged();
                if (code.mStateCode == 0) {
                    // The parsed object goes out exactly as Gson returns it, with no extra
                    // handling around the call.
                    notifyObservers(GsonUtils.getGsson().fromJson(code.result, type));
                } else {
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Asynchronous; the listener fires once the reply or the failure arrives.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
