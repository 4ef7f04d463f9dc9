/*
 * Submits a sign-in record carrying the user's location to the server and passes the reply to
 * observers of the shared instance. Observers must be added before requestSignData is called,
 * because the reply arrives asynchronously through the listener. A reply whose mResult equals
 * ResponseData.CODE_FAIL delivers the String mMsg. Any other reply delivers signInfoItem. A
 * network failure delivers a fixed String. Observers therefore have to check the argument's type
 * before using it.
 */
package com.taldarex.wuye.V2.sign.manager;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.sign.response.SignResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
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
 * 发起一个签到
 */

public class SignManager extends Observable{

    /**
     * Single shared instance created on first use; getInstance is synchronized so concurrent first
     * calls do not create two.
     */
    private static SignManager mSignManager;

    public synchronized static SignManager getInstance() {
        if (mSignManager == null) mSignManager = new SignManager();
        return mSignManager;
    }

    /**
     * Coordinates are sent as Java decimal text from String.valueOf, so 116.404 becomes "116.404".
     * signType and address are sent exactly as given, alongside the app's user id and account
     * code.
     */
    public void requestSignData(final String signType, final String address, final double xPosition, final double yPosition) {
        final String url = ApiContant.getPmAddress() + ApiContant.REQUEST_SIGN_URL;
        StringRequest request = new StringRequest(url);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("address", address));
        params.add(new NameValuePair("xposition", String.valueOf(xPosition)));
        params.add(new NameValuePair("yposition", String.valueOf(yPosition)));
        params.add(new NameValuePair("signtype", signType));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                SignResponse responseData = new SignResponse(result);
                // The null check means a reply with no mResult at all is handled as success and
                // goes down the signInfoItem branch.
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_FAIL)) {
                    setChanged();
                    notifyObservers(responseData.mMsg);
                } else {
                    // setChanged is required before each notifyObservers, otherwise Observable
                    // delivers nothing.
                    setChanged();
                    notifyObservers(responseData.signInfoItem);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Failures before a body is parsed always report the fixed sign-in failure text
                // instead of a server message.
                setChanged();
                notifyObservers("签到失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
