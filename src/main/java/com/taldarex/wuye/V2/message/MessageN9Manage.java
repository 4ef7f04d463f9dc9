/*
 * Posts notice requests and forwards each outcome to observers of the shared instance. Each
 * request method builds only its own fields; post then puts UserId and AccountCode at the front
 * and picks the result using the optional parser. A zero state code with a non-null parse yields
 * the parsed object, or Boolean.TRUE when no parser is given. Any other outcome yields the
 * server's message or a fallback String, and a transport failure yields a fixed failure text.
 */
package com.taldarex.wuye.V2.message;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.message.bean.MessageN9OutBean;
import com.taldarex.wuye.V2.message.bean.MessageTypeBean;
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
import java.util.List;
import java.util.Observable;

/**
 * Notices. Observers get a List of MessageTypeBean (types), a MessageN9OutBean (one page), true
 * after read/delete, or a String message on failure.
 */
public class MessageN9Manage extends Observable {

    /**
     * Created lazily by getInstance; all callers share it and its observers.
     */
    private static MessageN9Manage mManage;

    public static synchronized MessageN9Manage getInstance() {
        if (mManage == null) {
            mManage = new MessageN9Manage();
        }
        return mManage;
    }

    /**
     * Sends only the user fields, since post adds them to this empty list.
     */
    public void requestType() {
        post(ApiContant.MESSAGE_N9_TYPE, new LinkedList<NameValuePair>(), new ResultParser() {
            @Override
            public Object parse(String result) {
                List<MessageTypeBean> types = GsonUtils.getGsson().fromJson(result, new TypeToken<List<MessageTypeBean>>() {
                }.getType());
                // A null parse becomes an empty list, so a successful type request never reports
                // through the error-text path.
                return types == null ? new LinkedList<MessageTypeBean>() : types;
            }
        });
    }

    /**
     * Example: requestList("s", 1, 20) posts UserId, AccountCode, pk_set=s, page=1 and
     * pageSize=20, in that order.
     */
    public void requestList(String pk_set, int page, int pageSize) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("pk_set", pk_set));
        params.add(new NameValuePair("page", String.valueOf(page)));
        params.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        post(ApiContant.MESSAGE_N9_LIST, params, new ResultParser() {
            @Override
            public Object parse(String result) {
                // If Gson returns null here, post falls back to the error text even though the
                // state code was zero.
                return GsonUtils.getGsson().fromJson(result, MessageN9OutBean.class);
            }
        });
    }

    public void requestReadMessage(String ids) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("pk_noticerecord", ids));
        // With a null parser, success is reported as Boolean.TRUE; read and delete both send TRUE,
        // so observers cannot tell them apart from the argument alone.
        post(ApiContant.MESSAGE_N9_READ, params, null);
    }

    public void requestDeleteMessage(String ids) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("pk_noticerecord", ids));
        post(ApiContant.MESSAGE_N9_DELETE, params, null);
    }

    /**
     * Turns the result of a successful reply into the object that observers receive.
     */
    private interface ResultParser {
        Object parse(String result);
    }

    /**
     * Form POST with the user and account; a null parser means the answer is only success or not.
     */
    private void post(String path, LinkedList<NameValuePair> params, final ResultParser parser) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        // Each addFirst goes to the front, so adding AccountCode and then UserId leaves UserId
        // first and AccountCode second, ahead of the caller's fields. This mutates the caller's
        // list.
        params.addFirst(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.addFirst(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Stays null unless the state code is zero and the parser returns something, which
                // makes the error text below the fallback.
                Object result = null;
                if (dataCode.mStateCode == 0) {
                    try {
                        // A parser exception is printed and leaves result null, so observers get
                        // the error text instead.
                        result = parser == null ? Boolean.TRUE : parser.parse(dataCode.result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setChanged();
                // When the state code was zero but parsing failed, mErrorMsg is probably empty, so
                // the fixed fallback text is what gets sent.
                notifyObservers(result != null ? result
                        : TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错！" : dataCode.mErrorMsg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Unlike the other managers, this sends a hard-coded text and not a string
                // resource.
                notifyObservers("网络请求失败!");
            }
        });
        // Asynchronous; observers are notified from the listener later.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
