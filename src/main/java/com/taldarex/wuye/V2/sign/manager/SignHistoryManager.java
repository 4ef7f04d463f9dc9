/*
 * A singleton Observable that fetches one day's sign records. requestSignHistory posts the user
 * id, account code and date as a form, parses the reply with SignResponse, and sends every
 * registered observer either the record list or an error string.
 */
package com.taldarex.wuye.V2.sign.manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.sign.response.SignResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 查询当天的签到记录：成功通知 List<SignInfoItem>，失败通知 String
 */
public class SignHistoryManager extends Observable {
    private static SignHistoryManager mManager;

    public synchronized static SignHistoryManager getInstance() {
        if (mManager == null) mManager = new SignHistoryManager();
        return mManager;
    }

    /**
     * The date is sent as the caller formats it; SignInActivity passes "yyyy-MM-dd".
     */
    public void requestSignHistory(String date) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_SIGN_HISTORY);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("signdate", date));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String result, Response<String> response) {
                SignResponse data = new SignResponse(result);
                // java.util.Observable sends nothing unless setChanged is called before
                // notifyObservers.
                setChanged();
                // Success needs both the OK result code and a parsed signList, so an OK reply
                // without signList is reported as a failure.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK) && data.signInfoItems != null) {
                    notifyObservers(data.signInfoItems);
                } else {
                    // The server's message is used when present; otherwise the fixed text is
                    // shown.
                    notifyObservers(data.mMsg == null ? "查询签到记录失败" : data.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                // A transport failure always gives the same fixed text.
                notifyObservers("查询签到记录失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
