/*
 * Asks the server to pre-create an order and passes the returned payment-code string to observers
 * of a lazily created singleton. The private constructor makes getInstance the only way to get an
 * instance, so every registered observer receives every result. The request posts user, account,
 * order, amount, description, pay-way and project fields as a URL-encoded form. The listener
 * reduces each outcome to one of three payloads: a non-empty urlCode, an empty string for pay way
 * "11", or null for any other failure, with a toast for most failures.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PrecreateOrderManager extends Observable {
	/**
	 * Holds the one shared instance; each observer stays registered until it removes itself.
	 */
	private static PrecreateOrderManager payDetailManager;

	private PrecreateOrderManager() {}

	public static PrecreateOrderManager getInstance() {
		if (payDetailManager == null) {
			payDetailManager = new PrecreateOrderManager();
		}
		return payDetailManager;
	}
/**
 * 得到收款码
 * @param orderId
 * @param amount
 * @param body
 * @param payway
 * @param projectPk
 */
	public void requestPayDetailDate(String orderId, String amount, String body, final String payway, String projectPk) {
		// payway is declared final because the anonymous listener reads it after the request
		// returns.
		StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/PrecreateOrder");
		LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
		params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
		params.add(new NameValuePair("check", "YOUR_CHECK_KEY"));
		params.add(new NameValuePair("orderId", orderId));
		params.add(new NameValuePair("amount", amount));
		params.add(new NameValuePair("body", body));
		params.add(new NameValuePair("payway", payway));
		params.add(new NameValuePair("pk_project", projectPk));
		UrlEncodedFormBody content = new UrlEncodedFormBody(params);
		request.setHttpBody(content);
		request.setMethod(HttpMethods.Post);
		request.setHttpListener(new HttpListener<String>() {
			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				ResponseDataCode dataCode = new ResponseDataCode(s);
				if (dataCode.mStateCode == 0) {
					String result = dataCode.result;
					try {
						JSONObject object = new JSONObject(result);
						// optString returns an empty string when the key is absent, so a missing
						// code falls through to the checks below.
						String urlCode = object.optString("urlCode");
						if (!TextUtils.isEmpty(urlCode)){
							setChanged();
							notifyObservers(urlCode);
						}else if ("11".equals(payway) && TextUtils.isEmpty(urlCode)){
							setChanged();
							notifyObservers(urlCode);
						}else {
							CommonToast.getInstance("没有二维码").show();
							setChanged();
							// The no-argument notifyObservers passes null to every observer.
							notifyObservers();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// If result cannot be parsed as JSON, pay way "11" still receives ""
						// silently; other pay ways get null and a failure toast.
						if ("11".equals(payway)){
							setChanged();
							notifyObservers("");
						}else {
							setChanged();
							notifyObservers();
							CommonToast.getInstance("请求失败").show();
						}
					}
				} else if (dataCode.mStateCode == 4) {
					CommonToast.getInstance(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg).show();
					setChanged();
					notifyObservers(null);
				} else {
					setChanged();
					notifyObservers(null);
					CommonToast.getInstance("下单异常").show();
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// A transport failure always notifies null, whatever the pay way.
				CommonToast.getInstance("网络请求失败").show();
				setChanged();
				notifyObservers(null);
			}
		});
		LiteHttpManager.getInstance().executeAsync(request);
	}
}
