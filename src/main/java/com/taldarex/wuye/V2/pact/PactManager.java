/*
 * Fetches the web address of an approval page. There are two kinds: contract approval and property
 * approval. Both post the user id and account code to their own endpoint through request(). On
 * success the URL is passed to observers; on failure fail() shows a toast and then notifies with a
 * null argument. Observers therefore only need to act on a String and can treat null as "stop
 * waiting".
 */
package com.taldarex.wuye.V2.pact;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Asks for the approval page address. Observers get the URL String; on failure the message is
 * toasted here and observers are notified with no argument, so they only close their dialog.
 */
public class PactManager extends Observable {

    private static PactManager mInstance;

    public static synchronized PactManager getInstance() {
        if (mInstance == null) {
            mInstance = new PactManager();
        }
        return mInstance;
    }

    // 合同审批
    public void requestUrl() {
        request(ApiContant.PACT_URL);
    }

    // 物业审批
    public void requestWYUrl() {
        request(ApiContant.WY_CONTRACT_URL);
    }

    /**
     * Only the path differs between the two kinds, so both share this request and its callback.
     */
    private void request(String path) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                // A success code with an empty result is treated as a failure, because there is no
                // address to open.
                if (code.mStateCode == 0 && !TextUtils.isEmpty(code.result)) {
                    setChanged();
                    notifyObservers(code.result);
                } else {
                    fail(TextUtils.isEmpty(code.mErrorMsg) ? "获取审批地址失败" : code.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                fail(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * notifyObservers() with no argument delivers null, after the toast has already told the user
     * why.
     */
    private void fail(String msg) {
        CommonToast.getInstance(msg).show();
        setChanged();
        notifyObservers();
    }
}
