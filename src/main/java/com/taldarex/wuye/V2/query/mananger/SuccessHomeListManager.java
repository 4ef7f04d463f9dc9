package com.taldarex.wuye.V2.query.mananger;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.AuditRecordResult;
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

    /**
     * 巡检任务的审核记录
     */
    public void queryxjaudit(String pk_taskbill) {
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
                if (dataCode.mStateCode == 0) {
                    notifyObservers(GsonUtils.getGsson().fromJson(dataCode.result, AuditRecordResult.class));
                } else {
                    notifyObservers(dataCode.mErrorMsg == null ? "网络请求出错！" : dataCode.mErrorMsg);
                }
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
