/*
 * Requests a person list from the PM server and passes the raw response text to observers without
 * parsing it. On a transport failure, observers receive a fixed String message instead. Both
 * outcomes arrive as Strings, so observers cannot tell success from failure by type and must
 * inspect the content.
 */
package com.taldarex.wuye.Manager;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class QueryPersonManager extends Observable {

    /**
     * Lazily created by the synchronized getInstance(). Observers must register on this instance
     * to receive results.
     */
    private static QueryPersonManager queryPersonManager;

    public static synchronized QueryPersonManager getInstance() {
        if (queryPersonManager == null) {
            queryPersonManager = new QueryPersonManager();
        }
        return queryPersonManager;
    }

    /**
     * The form sends the signed-in user's id and account code, while pk_org and username are sent
     * as empty strings.
     */
    public void queryPerson(String orgId) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/bd/queryorgpsn");

        LinkedList<NameValuePair> headers = new LinkedList<>();
        headers.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        headers.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        headers.add(new NameValuePair("pk_org", ""));
        headers.add(new NameValuePair("username", ""));
        stringRequest.setHttpBody(new UrlEncodedFormBody(headers));
        stringRequest.setMethod(HttpMethods.Post);
        // The connection must open within 5 seconds. After that, the socket may wait up to 120
        // seconds for data.
        stringRequest.setConnectTimeout(5 * 1000);
        stringRequest.setSocketTimeout(120 * 1000);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                setChanged();
                notifyObservers(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Convenience overload that passes null as orgId.
     */
    public void queryPerson() {
        queryPerson(null);
    }
}
