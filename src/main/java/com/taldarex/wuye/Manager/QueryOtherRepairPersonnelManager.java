/*
 * Looks up the staff a work order can be handed to or shared with, for the given bill, entity type
 * and type code. The ids are posted as a URL-encoded form, and the returned contact list is passed
 * to the callback as an array. Success needs both an OK result and a non-null details list. Any
 * other reply, and any network failure, calls queryOtherFailCallBack with no reason, so the caller
 * cannot tell these cases apart.
 */
package com.taldarex.wuye.Manager;

import com.taldarex.wuye.Interface.QueryOtherRepairPersonnelCallBack;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.net.Response.QueryUserResponse;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/** Staff who may take over ("1": transfer/dispatch) or join ("2": reinforce) a work order. */
public class QueryOtherRepairPersonnelManager extends Observable {

    private static QueryOtherRepairPersonnelManager instance;

    public static synchronized QueryOtherRepairPersonnelManager getInstance() {
        if (instance == null) {
            instance = new QueryOtherRepairPersonnelManager();
        }
        return instance;
    }

    public void postQueryOtherRepairPersonnel(final QueryOtherRepairPersonnelCallBack callBack, String pk_bill,
                                              String entitytypeid, String type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYOTHERREPAIR);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_bill", pk_bill));
        params.add(new NameValuePair("entitytypeid", entitytypeid));
        params.add(new NameValuePair("type", type));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                QueryUserResponse data = new QueryUserResponse(s);
                // The && short-circuits, so the details are read only after the result code
                // matches CODE_OK.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK) && data.contactsListInfo.getDetails() != null) {
                    List<ContactsClientItem> details = data.contactsListInfo.getDetails();
                    // toArray fills an array sized to the list. An empty list gives a zero-length
                    // array, which still counts as success.
                    callBack.queryOtherSuccessCallBack(details.toArray(new ContactsClientItem[details.size()]));
                } else {
                    callBack.queryOtherFailCallBack();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A network failure reaches the caller the same way as a rejected reply, with no
                // message attached.
                callBack.queryOtherFailCallBack();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
