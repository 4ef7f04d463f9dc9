/*
 * Sends EHS project and contingency-plan requests and hands each outcome to observers. Every
 * public query builds a form parameter list that starts with the user and account values from
 * baseParams. It then calls post, which sends a POST asynchronously and, when the response
 * returns, calls setChanged and notifyObservers once. Observers receive either a bean of the class
 * passed to post or a String message, so they must check the argument's type. No state is kept
 * between calls, and every request made on one instance notifies the same observers.
 */
package com.taldarex.wuye.V2.ehs.manager;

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
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * EHS 项目与应急预案。每个页面各建一个实例；成功时通知解析后的 bean，失败时通知提示文字
 */
public class ContingencyPlanManager extends Observable {

    /**
     * EHS 项目列表 -> EhsProjectBean
     */
    public void getEhsProjects() {
        post(ApiContant.EHS_PROJECTS, baseParams(), EhsProjectBean.class);
    }

    /**
     * 应急预案的事故类型 -> ContingencyTypeResultBean
     */
    public void queryprojectinfo() {
        post(ApiContant.EHS_CONTINGENCY_PLAN_TYPE, baseParams(), ContingencyTypeResultBean.class);
    }

    /**
     * 应急预案列表 -> ContingencyPlanBean；空的筛选条件不上传
     */
    public void queryContingencyPlan(String pk_project, String pk_onetype, String pk_accidenttype,
                                     String page, String pageSize) {
        // Example: pk_project "p1", pk_onetype "", pk_accidenttype null, page "1" and pageSize
        // "20" give UserId, AccountCode, pk_project=p1, page=1, pageSize=20.
        List<NameValuePair> list = baseParams();
        if (!TextUtils.isEmpty(pk_project)) {
            list.add(new NameValuePair("pk_project", pk_project));
        }
        if (!TextUtils.isEmpty(pk_onetype)) {
            list.add(new NameValuePair("pk_onetype", pk_onetype));
        }
        if (!TextUtils.isEmpty(pk_accidenttype)) {
            list.add(new NameValuePair("pk_accidenttype", pk_accidenttype));
        }
        // page and pageSize are added without the empty check that the three filters get.
        list.add(new NameValuePair("page", page));
        list.add(new NameValuePair("pageSize", pageSize));
        post(ApiContant.EHS_CONTINGENCY_PLAN, list, ContingencyPlanBean.class);
    }

    /**
     * 应急预案详情 -> ContingencyPlanDetailBean
     */
    public void queryContingencyPlanDetailByPk(String pk_contingencyplan) {
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_contingencyplan", pk_contingencyplan));
        post(ApiContant.EHS_CONTINGENCY_PLAN_DETAIL, list, ContingencyPlanDetailBean.class);
    }

    /**
     * A new list is built on each call, so parameters that one query appends never leak into
     * another.
     */
    private List<NameValuePair> baseParams() {
        App app = App.getMyApplication();
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", app.getUserId_2()));
        list.add(new NameValuePair("AccountCode", app.getAccountCode()));
        return list;
    }

    private void post(String path, List<NameValuePair> list, final Class<?> beanClass) {
        // The host comes from ApiContant.getPmAddress at request time, and path is appended as
        // given.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // Only mStateCode, result and mErrorMsg of the parsed ResponseDataCode are used
                // below.
                ResponseDataCode code = new ResponseDataCode(s);
                // Observable.notifyObservers does nothing unless setChanged was called first, so
                // this call must stay ahead of every branch.
                setChanged();
                if (code.mStateCode == 0) {
                    // State 0: result is parsed with Gson into beanClass, the type each public
                    // method names.
                    notifyObservers(GsonUtils.getGsson().fromJson(code.result, beanClass));
                } else if (code.mStateCode == 4) {
                    // State 4 passes on the server's message, or a fixed fallback when that
                    // message is empty; any other state gets a generic message.
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures arrive here and pass on a string resource, so observers get a
                // String in every error path.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
