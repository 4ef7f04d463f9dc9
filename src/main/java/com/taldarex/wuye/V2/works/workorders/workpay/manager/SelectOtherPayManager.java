/*
 * Holds one shared Observable that posts a form request for a bill and notifies its observers of
 * the outcome. requestPayDetailDate calls post without an entity type, and SelectResetPayManager
 * reuses post with its own path and entity type. On a reply, state code 0 notifies Boolean.TRUE;
 * any other code notifies the server message, or "请求失败" when that message is missing. A network
 * failure notifies a fixed String. Observers therefore tell success from failure by the type of
 * the argument.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 合生活支付: 锁定账单的支付状态. 成功通知 Boolean.TRUE, 失败通知 String
 */
public class SelectOtherPayManager extends Observable {

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * creating their own instance.
     */
    private static SelectOtherPayManager mManager;

    public static synchronized SelectOtherPayManager getInstance() {
        if (mManager == null) {
            mManager = new SelectOtherPayManager();
        }
        return mManager;
    }

    public void requestPayDetailDate(String pk_bill) {
        post(this, ApiContant.SELECT_OTHER_PAY, pk_bill, null);
    }

    /** phoneServer 表单请求: 帐套、人员、单据主键(和单据类型) */
    static void post(final Observable o, String path, String pk_bill, String entitytypeid) {
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_bill", pk_bill));
        // A null entity type leaves the field out of the form, so the pay-state request sends only
        // user, account and bill.
        if (entitytypeid != null) {
            params.add(new NameValuePair("entitytypeid", entitytypeid));
        }
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setHttpBody(new UrlEncodedFormBody(params), HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A null or empty server message is replaced by "请求失败", so observers always get a
                // non-empty String on failure.
                report(o, dataCode.mStateCode == 0 ? Boolean.TRUE
                        : (dataCode.mErrorMsg == null || dataCode.mErrorMsg.isEmpty() ? "请求失败" : dataCode.mErrorMsg));
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                report(o, "网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Observable ignores notifyObservers unless setChanged ran first, and setChanged is protected.
     * This class can call it on its own type, and the reset manager exposes it through changed().
     * The cast in the else branch assumes o is one of these two managers.
     */
    private static void report(Observable o, Object arg) {
        if (o instanceof SelectOtherPayManager) {
            ((SelectOtherPayManager) o).setChanged();
        } else {
            ((SelectResetPayManager) o).changed();
        }
        o.notifyObservers(arg);
    }
}
