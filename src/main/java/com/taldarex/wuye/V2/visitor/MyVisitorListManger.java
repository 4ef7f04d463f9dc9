/*
 * A singleton Observable for visitor queries. Its three request methods each build form fields on
 * top of the user id and account code and pass them to post(), together with the class the result
 * is parsed into. Observers get a VisitorListOutInfo from both list requests, a
 * VisitorStatisticsOutInfo from requestStatistics, or an error String; they must tell the results
 * apart by type, and the two list requests share one type.
 */
package com.taldarex.wuye.V2.visitor;

import android.text.TextUtils;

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
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorStatisticsOutInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * The current user's visitor records, and the visitors behind a statistics figure. Observers get a
 * VisitorListOutInfo page or an error String.
 */
public class MyVisitorListManger extends Observable {

    private static MyVisitorListManger mInstance;

    public static synchronized MyVisitorListManger getInstance() {
        if (mInstance == null) {
            mInstance = new MyVisitorListManger();
        }
        return mInstance;
    }

    /**
     * page and pageSize are sent as the caller gives them, e.g. "1" and "20".
     */
    public void requestList(String page, String pageSize) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("page", page));
        list.add(new NameValuePair("pageSize", pageSize));
        post(ApiContant.MY_VISITOR_LIST_URL, list, VisitorListOutInfo.class);
    }

    // Visitors behind one statistics figure (its type, statistics type and time).
    public void checkVisitorListData(String type, String statisticsType, String time, int page, int pageSize) {
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("type", type));
        list.add(new NameValuePair("statisticsType", statisticsType));
        list.add(new NameValuePair("time", time));
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        post(ApiContant.QUERY_Visitor_List_BY_Statistics, list, VisitorListOutInfo.class);
    }

    // Visitor counts per day, week or month (statisticsType 日/周/月), within start..end when set.
    public void requestStatistics(String statisticsType, String start, String end) {
        // start and end are sent even when empty; whether they are used is up to the server.
        LinkedList<NameValuePair> list = baseParams();
        list.add(new NameValuePair("statisticsType", statisticsType));
        list.add(new NameValuePair("start", start));
        list.add(new NameValuePair("end", end));
        post(ApiContant.QUERY_VisitorStatistics_LIST_URL, list, VisitorStatisticsOutInfo.class);
    }

    /**
     * Builds a new list on each call, so the requests never share fields.
     */
    private LinkedList<NameValuePair> baseParams() {
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        return list;
    }

    /**
     * type chooses the class that a successful result is parsed into, which is what observers
     * receive.
     */
    private void post(String path, LinkedList<NameValuePair> list, final Class<?> type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                Object arg;
                // A non-zero state sends the server's message, or "网络请求出错！" when that message is
                // empty.
                if (code.mStateCode != 0) {
                    arg = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg;
                } else {
                    try {
                        // Gson returns null for an empty or missing result, and that case joins
                        // parse errors as "数据解析失败", so observers never get null.
                        arg = GsonUtils.getGsson().fromJson(code.result, type);
                    } catch (Exception e) {
                        arg = null;
                    }
                    if (arg == null) {
                        arg = "数据解析失败";
                    }
                }
                setChanged();
                notifyObservers(arg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The network failure text comes from the string resource taldarex_net_fail, read
                // through the application context.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
