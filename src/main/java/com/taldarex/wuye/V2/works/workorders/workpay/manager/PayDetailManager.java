/*
 * Wraps three POST requests to the property-management server and reports each result to
 * java.util.Observable observers. The three requests are a bill pay-detail lookup and two
 * order-payment status queries against different endpoints. Each method builds a StringRequest,
 * attaches a listener and sends it with LiteHttpManager.executeAsync. The listener calls
 * setChanged before notifyObservers, because Observable sends nothing without that flag. Payloads
 * differ by method: requestPayDetailDate sends either the parsed detail object or a message
 * string, while the two status queries send "success" when paid and null otherwise, and also show
 * a toast. getInstance gives a lazily created shared instance, but the implicit public constructor
 * also allows separate instances with their own observer lists.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.workorders.workpay.parameter.PayDetailParameter;
import com.taldarex.wuye.V2.works.workorders.workpay.response.PayDetailResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class PayDetailManager extends Observable {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static PayDetailManager payDetailManager;
	 /**
	  * Every caller of getInstance shares this one object, so each observer registered on it sees
	  * every request issued through it.
	  */
	 public static PayDetailManager getInstance()
	    {
	        if (payDetailManager==null){
	        	payDetailManager=new PayDetailManager();
	        }
	        return payDetailManager;
	    }
	  /**
     * 查询支付详情
     *
     * @param pk_bill
     */
    public void requestPayDetailDate(String pk_bill, String entityTypeId) {
        // Parameters are added to the URL by PayDetailParameter.getRequestString; no form body is
        // attached even though the method is POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryBillPayDetail" + new PayDetailParameter(pk_bill, entityTypeId).getRequestString());
        Log.i("HSL", "pk_bill = " + pk_bill + "entitypeid=" + entityTypeId);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "s=" + s);
                PayDetailResponse payDetailResponse = new PayDetailResponse(s);
                // On state 0 observers receive the payDeatilInfo object; on any other state they
                // receive the mErrorMsg string, so they have to check the argument's type.
                if (payDetailResponse.mStateCode == 0) {
                    setChanged();
                    notifyObservers(payDetailResponse.payDeatilInfo);
                } else
                {
                    setChanged();
                    notifyObservers(payDetailResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                Log.i("HSL", e.toString());
                // A network failure is sent as a fixed message string, which is the same type as a
                // server error message.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    /**
     * 查询订单是否支付成功
     *
     * @param orderId
     */
    public void queryOrderPayStatus(String orderId) {
        // Posts a form with the user id, account code and order_id to the path in
        // ApiContant.QUERY_PAY_ORDER.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_PAY_ORDER);
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        // The user id and account code are read from the application object each time the method
        // is called.
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("order_id", orderId));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // A state code of 0 means result holds a JSON object string. Any other code goes
                // to the error toast.
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    String result = dataCode.result;
                    JsonObject jsonObject = GsonUtils.getGsson().fromJson(result, JsonObject.class);
                    // The result has to contain "order_status"; JsonObject.get returns null for a
                    // missing key, and getAsString on that null would throw inside the callback.
                    String order_status = jsonObject.get("order_status").getAsString();
                    // One setChanged before the branch covers whichever notifyObservers call runs
                    // next.
                    setChanged();
                    if (TextUtils.equals("1", order_status)) {//1 成功 ， 0 未支付，其他：失败
                        CommonToast.getInstance("订单支付成功!").show();
                        // Observers see only paid ("success") versus not paid (null); the toast is
                        // what tells the user whether payment is pending or has failed.
                        notifyObservers("success");
                    } else if (TextUtils.equals("0", order_status)) {
                        CommonToast.getInstance("待支付!").show();
                        notifyObservers(null);
                    } else {
                        CommonToast.getInstance("支付失败!").show();
                        notifyObservers(null);
                    }
                } else {
                    // The server's own message is shown when it is non-empty, and a generic
                    // network-failure text otherwise.
                    CommonToast.getInstance(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败!").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 阿腊丁支付支付是否成功
     * @param orderId
     */
    public void queryAraPayStatus(String orderId) {
        // Differs from queryOrderPayStatus in its endpoint, its "orderid" parameter key and its
        // "trade_state" result key.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer//phoneServer/queryOrderStatue");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("orderid", orderId));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    String result = dataCode.result;
                    JsonObject jsonObject = GsonUtils.getGsson().fromJson(result, JsonObject.class);
                    String order_status = jsonObject.get("trade_state").getAsString();
                    setChanged();
                    // Only "1" counts as paid. Every other value, including a missing status,
                    // produces an "in progress" toast and a null notification.
                    if (TextUtils.equals("1", order_status)) {//1 成功
                        CommonToast.getInstance("订单支付成功!").show();
                        notifyObservers("success");
                    }  else {
                        CommonToast.getInstance("订单核查中...").show();
                        notifyObservers(null);
                    }
                } else {
                    CommonToast.getInstance(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败!").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
