/*
 * Posts knowledge search, type and detail queries as forms that carry the user id and account
 * code, then notifies observers with the outcome. post parses a zero-state-code result into the
 * Type each request method supplies. It turns a server error, a parse exception or a null parse
 * into a String, and sends the network-failure resource on transport errors. All three requests
 * share one observer list on the shared instance, so observers tell results apart by the
 * argument's type.
 */
package com.taldarex.wuye.V2.knowledge;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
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
 * Knowledge search, types and detail. Observers get a KnowledgeItemBean page, a List of
 * KnowledgeTypeBean, a KnowledgeDetail, or an error String.
 */
public class KnowledgeManager extends Observable {

    /**
     * Created lazily by getInstance; every caller shares it along with its observers.
     */
    private static KnowledgeManager mInstance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized KnowledgeManager getInstance() {
        if (mInstance == null) {
            mInstance = new KnowledgeManager();
        }
        return mInstance;
    }

    /**
     * Example: requestList(2, 10, null, "t", null) posts page=2, pageSize=10, keyword="",
     * pk_type=t and pk_project="". The ints are turned into strings for the form.
     */
    public void requestList(int page, int pageSize, String keyword, String pk_type, String pk_project) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        list.add(new NameValuePair("keyword", keyword == null ? "" : keyword));
        list.add(new NameValuePair("pk_type", pk_type == null ? "" : pk_type));
        list.add(new NameValuePair("pk_project", pk_project == null ? "" : pk_project));
        post(ApiContant.Query_SPECIAL__Knowledge_LIST, list, KnowledgeItemBean.class);
    }

    /**
     * The TypeToken here is the litesuits one; its getType supplies the generic
     * List<KnowledgeTypeBean> that a Class object cannot express.
     */
    public void requestKnowledgeType() {
        post(ApiContant.Query_Knowledge_type, baseParams(), new TypeToken<List<KnowledgeTypeBean>>() {
        }.getType());
    }

    /**
     * pk_knowledge is sent as given, without a null check.
     */
    public void requestKnowledgeDetail(String pk_knowledge) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_knowledge", pk_knowledge));
        post(ApiContant.Query_Knowledge_Detail, list, KnowledgeDetail.class);
    }

    /**
     * Returns a new list on each call, since callers append their own fields to it.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    /**
     * type is handed to Gson unchanged, so it must describe the bean that the endpoint returns.
     */
    private void post(String path, LinkedList<NameValuePair> list, final Type type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                Object arg;
                // A non-zero state code is a server error; its message is used if present, else a
                // fixed fallback text.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else {
                    // Exceptions from Gson are caught, so malformed data is reported as text
                    // instead of escaping the callback.
                    try {
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    // A null parse also becomes the parse-failure text, so this callback never
                    // notifies with null.
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                // setChanged is required; without it notifyObservers does nothing.
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the localized network-failure string resource.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns immediately; the result arrives later through the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
