/*
 * Shared Observable that sends approval requests and reports each response to every registered
 * observer. Both public calls build their own parameters and hand them to post. post prepends
 * AccountCode and UserID, sends the form asynchronously and maps the reply: a non-zero state code
 * gives a message string, a list request gives the parsed items, and a submit notifies with no
 * argument. Because every observer hears every response, a screen must tell results apart by
 * argument type.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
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
 * 审批管理类: 审批列表, 同意/驳回.
 * 审批成功通知 null, 列表通知 List<ApprovalQueryItem>, 失败通知 String.
 */
public class ApproveManager extends Observable {

    private static ApproveManager approveManager;

    public static synchronized ApproveManager getInstance() {
        if (approveManager == null) {
            approveManager = new ApproveManager();
        }
        return approveManager;
    }

    /**
     * 审批列表
     * @param listType "1" 待审批, "0" 已审批
     */
    public void getApprovalList(String listType) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("listType", listType));
        // true marks a list request, so the success branch parses and forwards the items.
        post(ApiContant.REQUEST_APPROVAL_LISTACTION, params, true);
    }

    /**
     * 提交审批
     * @param operType "1" 同意, "2" 驳回
     */
    public void postApproveMessage(String pk_approval, String apprType, String operType, String opinions) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("Pk_approval", pk_approval));
        params.add(new NameValuePair("ApprType", apprType));
        params.add(new NameValuePair("OperType", operType));
        params.add(new NameValuePair("Opinions", opinions));
        // false, so a successful submit notifies with no argument.
        post(ApiContant.REQUEST_APPROVAL_BILL_ADD_TIME, params, false);
    }

    private void post(String path, List<NameValuePair> params, final boolean isList) {
        // Inserting at 0 twice puts AccountCode first and UserID second, ahead of the caller's
        // fields, giving AccountCode, UserID, listType.
        params.add(0, new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        params.add(0, new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post).setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Called once before the branch so every success path actually reaches observers.
                setChanged();
                if (dataCode.mStateCode != 0) {
                    notifyObservers(dataCode.mErrorMsg == null ? "网络请求出错！" : dataCode.mErrorMsg);
                } else if (isList) {
                    List<ApprovalQueryItem> list = GsonUtils.getGsson().fromJson(dataCode.result,
                            new TypeToken<List<ApprovalQueryItem>>() {}.getType());
                    // May be null if the result string is null or empty; observers that check
                    // instanceof List then ignore it.
                    notifyObservers(list);
                } else {
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Failure text comes from the app's string resources, unlike the fallback texts on
                // the success path.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
