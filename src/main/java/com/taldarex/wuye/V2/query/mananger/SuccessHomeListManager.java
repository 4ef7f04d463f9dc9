/*
 * Sends the query module's form POSTs and publishes each parsed reply to Observable observers:
 * index counts, paged lists, completed-inspection statistics and an inspection task's audit
 * records. queryIndex, request and queryxjstatices take the shared fields from params, add their
 * own, and pass a target class to post, which parses the reply into that class. queryxjaudit
 * builds its own request. One shared instance serves all four calls, so observers receive every
 * reply and must tell replies apart by runtime type, where a String means an error.
 */
package com.taldarex.wuye.V2.query.mananger;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.AuditRecordResult;
import com.taldarex.wuye.V2.query.bean.QueryIndexBean;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.bean.SuccessHomeListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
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
 * 查询模块的请求: 巡检审核记录成功通知 AuditRecordResult, 失败通知 String
 */
public class SuccessHomeListManager extends Observable {

    private static SuccessHomeListManager mManager;

    /**
     * Lazy creation under synchronized gives one instance, and so one observer list, for all four
     * kinds of request.
     */
    public static synchronized SuccessHomeListManager getInstance() {
        if (mManager == null) {
            mManager = new SuccessHomeListManager();
        }
        return mManager;
    }

    /**
     * 查询首页: 已完成/未完成单据数, 通知 QueryIndexBean
     */
    public void queryIndex(String querytype, String pk_project, String startdate, String enddate, String xjtype,
                           String gdtype, String timetype) {
        // Index counts send the common fields plus gdtype, with no paging.
        List<NameValuePair> params = params(querytype, pk_project, startdate, enddate, xjtype, timetype);
        params.add(new NameValuePair("gdtype", gdtype));
        post(ApiContant.CXQUERYINDEX, params, QueryIndexBean.class);
    }

    /**
     * 列表: 按人员统计通知 SuccessHomeListBean; 未接单或某人的单据按 querytype 通知
     * UnOrderWorkListBean(gd) / UnOrderXJListBean(xj) / UnOrderPZListBean(pz)
     */
    public void request(String page, String pageSize, String querytype, String pk_project, String startdate,
                        String enddate, String xjtype, String gdtype, String isfishing, String billstatus,
                        String pk_user, String timetype) {
        // pk_user and billstatus are always sent, even when empty or null, and they also choose
        // the reply type below.
        List<NameValuePair> params = params(querytype, pk_project, startdate, enddate, xjtype, timetype);
        params.add(new NameValuePair("page", page));
        params.add(new NameValuePair("pageSize", pageSize));
        params.add(new NameValuePair("gdtype", gdtype));
        params.add(new NameValuePair("isfishing", isfishing));
        params.add(new NameValuePair("billstatus", billstatus));
        params.add(new NameValuePair("pk_user", pk_user));
        Class<?> type = SuccessHomeListBean.class;
        // A non-empty pk_user (one person's bills) or billstatus wjd switches the reply type from
        // the per-person counts to a bill list. Example: pk_user "" with billstatus "wjd" and
        // querytype "xj" parses UnOrderXJListBean. An empty pk_user with any other billstatus
        // keeps SuccessHomeListBean.
        if (!TextUtils.isEmpty(pk_user) || "wjd".equals(billstatus)) {
            // Any querytype other than gd or xj, null included, falls to the quality-check list.
            type = "gd".equals(querytype) ? UnOrderWorkListBean.class
                    : "xj".equals(querytype) ? UnOrderXJListBean.class : UnOrderPZListBean.class;
        }
        post(ApiContant.SUCCESSHOMELIST, params, type);
    }

    /**
     * 巡检已完成统计, 通知 StaticesBean
     */
    public void queryxjstatices(String querytype, String pk_project, String startdate, String enddate, String xjtype,
                                String pk_user, String timetype) {
        // Statistics send the common fields plus pk_user, with no paging.
        List<NameValuePair> params = params(querytype, pk_project, startdate, enddate, xjtype, timetype);
        params.add(new NameValuePair("pk_user", pk_user));
        post(ApiContant.XJ_STATICES, params, StaticesBean.class);
    }

    /**
     * Builds the fields every query shares: the logged-in account code and user id from the
     * application, then the caller's filters. Each call returns a fresh list that the caller
     * appends to.
     */
    private List<NameValuePair> params(String querytype, String pk_project, String startdate, String enddate,
                                       String xjtype, String timetype) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("querytype", querytype));
        params.add(new NameValuePair("pk_project", pk_project));
        params.add(new NameValuePair("startdate", startdate));
        params.add(new NameValuePair("enddate", enddate));
        params.add(new NameValuePair("xjtype", xjtype));
        params.add(new NameValuePair("timetype", timetype));
        return params;
    }

    /**
     * Posts the form to the base address plus path, and on state code 0 parses the result into
     * type with Gson. type is final so the listener can read it.
     */
    private void post(String path, List<NameValuePair> params, final Class<?> type) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post).setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // result stays null when the state code is nonzero and also when Gson yields null
                // for a null result. Both cases fall through to the error message.
                Object result = null;
                if (dataCode.mStateCode == 0) {
                    result = GsonUtils.getGsson().fromJson(dataCode.result, type);
                }
                // setChanged must come before notifyObservers, or Observable skips the call.
                setChanged();
                // The error text is the server's message, or a fixed string when that message is
                // empty.
                notifyObservers(result != null ? result
                        : TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错！" : dataCode.mErrorMsg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the app's network-failure string resource.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 巡检任务的审核记录
     */
    public void queryxjaudit(String pk_taskbill) {
        // Builds its own fields instead of using params, so no query filters are sent: only the
        // account, the user id and the task bill key.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("pk_taskbill", pk_taskbill));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.XJ_AUDIT);
        request.setMethod(HttpMethods.Post).setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                setChanged();
                Object result = null;
                // Observers get an AuditRecordResult when the state code is 0 and the result
                // parses to an object; otherwise they get a String message.
                if (dataCode.mStateCode == 0) {
                    result = GsonUtils.getGsson().fromJson(dataCode.result, AuditRecordResult.class);
                }
                notifyObservers(result != null ? result
                        : TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错！" : dataCode.mErrorMsg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
