/*
 * Assigns a work order from the pool to a person. The person, bill, entity type, type and state
 * are posted with the user and account as a URL-encoded form, and the answer goes to a callback.
 * On an OK result the whole raw reply goes to callBackSuccess. Otherwise callBackFail gets the
 * server message, which may be null. A network failure calls callBackFail with null, so the
 * argument alone cannot tell it apart from a reply that has no message.
 */
package com.taldarex.wuye.Manager;

import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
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

/** Gives a work order of the pool to a person (updateWorkBillGrabSingle). */
public class WorkOrderManager {

    private static WorkOrderManager instance;

    public static synchronized WorkOrderManager getInstance() {
        if (instance == null) {
            instance = new WorkOrderManager();
        }
        return instance;
    }

    /**
     * pk_psn names the person who receives the order; type and state are forwarded unchanged.
     */
    public void postWorkOrderData(final WorkOrderManagerInterface callBack, String pk_psn, String pk_bill,
                                  String entitytypeid, String type, String state) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKORDER_SUBMIT_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_psn", pk_psn));
        params.add(new NameValuePair("pk_bill", pk_bill));
        params.add(new NameValuePair("entitytypeid", entitytypeid));
        params.add(new NameValuePair("type", type));
        params.add(new NameValuePair("state", state));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData data = new ResponseData(s);
                // On a match the full unparsed reply s goes to the caller, not the parsed
                // ResponseData, so callers parse any details themselves.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    callBack.callBackSuccess(s);
                } else {
                    // No default text is filled in here; mMsg is forwarded as it is.
                    callBack.callBackFail(data.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // null marks a transport failure; the caller chooses the text to show.
                callBack.callBackFail(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
