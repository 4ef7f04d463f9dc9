/*
 * Builds one POST whose parameters sit in the URL query string, runs it asynchronously through
 * LiteHttpManager and reports through the inherited Observable. Because the singleton is created
 * lazily and shared, every observer registered on it hears each reply.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.QueryUserApiParameter;
import com.taldarex.wuye.net.Response.QueryUserResponse;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/** The account's staff by department (queryPersonnel); notifies the ContactsListInfo, or a message on failure. */
public class PeopleContactManager extends Observable {

    private static PeopleContactManager instance;

    public static synchronized PeopleContactManager getInstance() {
        if (instance == null) {
            instance = new PeopleContactManager();
        }
        return instance;
    }

    public void requestPeopleContact() {
        // QueryUserApiParameter(null).getRequestString() is appended straight to the URL, so the
        // POST carries no form body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_CONTACTS_URL
                + new QueryUserApiParameter(null).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                QueryUserResponse data = new QueryUserResponse(s);
                setChanged();
                // Success needs mResult equal to CODE_OK and a non-null detail list. A reply that
                // fails either test gives the same message as a network error.
                if (Utils.isStringEquals(data.mResult, ResponseData.CODE_OK) && data.contactsListInfo.getDetails() != null) {
                    notifyObservers(data.contactsListInfo);
                } else {
                    notifyObservers("查询联系人失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Set right before notifying, because Observable ignores notifyObservers unless
                // the changed flag is set.
                setChanged();
                notifyObservers("查询联系人失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
