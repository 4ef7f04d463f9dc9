/*
 * Wraps the house-fee payment endpoints and reports each outcome to registered java.util.Observer
 * instances. Each request method builds a URL-encoded POST form with the app's user id, account
 * code and its own parameters, then sends it asynchronously through LiteHttpManager. The result is
 * pushed through notifyObservers as an untyped object, so an observer must check its type to tell
 * a parsed bean or list from a String message or null. The WeChat order flow shares state through
 * SpUtils: requestWeixinOrder stores the project key and order id, and queryWeixinAppId later
 * reads them back to check the order and clears them on success. requestErcodeUrl follows a chain
 * of pay URLs until the server returns a QR code URL.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.text.TextUtils;
import android.util.Log;

import com.aranya.wuye.wxapi.UnifiedOrder;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.rentControl.house.bean.ArPayResult;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.OrderBean;
import com.taldarex.wuye.V2.rentControl.house.bean.PayResult;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentDetailBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends Observable so screens can subscribe with addObserver. Every callback calls setChanged
 * before notifyObservers, because Observable ignores a notification unless the changed flag is
 * set.
 */
public class PaymentManager extends Observable {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Private so that instances come only from getInstance.
     */
    private PaymentManager() {
    }

    private static PaymentManager mManager;
    private String orderId;

    /**
     * Builds a new manager on every call and overwrites mManager, so two calls never return the
     * same object. An observer must be added to the exact instance whose request it wants to hear
     * about, because notifications from other instances never reach it.
     */
    public synchronized static PaymentManager getInstance() {
        mManager = new PaymentManager();
        return mManager;
    }

    //请求已缴费列表
    public void requestPaidList(String pkHouse, String pkClient, String page, String size) {
        // Fetches one page of paid fees for a house and client. page and size are passed through
        // as strings without being checked.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_FEE_PAID);
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_house", pkHouse));
        formkeyValuePair.add(new NameValuePair("pk_client", pkClient));
        formkeyValuePair.add(new NameValuePair("page", page));
        formkeyValuePair.add(new NameValuePair("size", size));
        // The form pairs are sent as an application/x-www-form-urlencoded body, and the method is
        // set to POST on the next line.
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        // The listener runs when the async request completes. This is after executeAsync has
        // returned, so the caller learns the result only through its observers.
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(PaymentManager.this.TAG, "onSuccess: " + data);
                // ResponseDataCode parses the raw body. State code 0 means success with the
                // payload in result, and 4 carries a server error message. Any other code falls
                // through to a generic message.
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    // An anonymous TypeToken subclass keeps the generic type List<HousePayBean> at
                    // runtime, so Gson builds a typed list instead of a list of maps.
                    Type collectionTypeOfLc = new TypeToken<List<HousePayBean>>() {
                    }.getType();
                    List<HousePayBean> dataBeanList = GsonUtils.getGsson().fromJson(code.result, collectionTypeOfLc);
                    setChanged();
                    notifyObservers(dataBeanList);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    // When the server sends code 4 with an empty message, a fixed fallback text is
                    // sent instead, so observers always receive a non-empty String.
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        // Queues the request and returns at once without blocking.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //收款详情
    public void requestPaidDetail(String pkGathering) {
        // Fetches the detail of one payment, identified by the pk_gathering key.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_FEE_PAID_DETAIL);
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_gathering", pkGathering));
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(PaymentManager.this.TAG, "onSuccess: " + data);
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    PaymentDetailBean dataBeanList = GsonUtils.getGsson().fromJson(code.result, PaymentDetailBean.class);
                    setChanged();
                    // Only the paid-fees detail inside the parsed bean is sent to observers, not
                    // the whole PaymentDetailBean.
                    notifyObservers(dataBeanList.getPaidFeesDetail());
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //查询微信订单状态
    public void queryWeixinAppId() {
        // Reads the project key and order id that requestWeixinOrder saved. This method is only
        // meaningful after that order call has succeeded and stored both values.
        String pkProject = SpUtils.readNfcStr("pk_project");
        String orderid = SpUtils.readNfcStr("orderid");
        // The endpoint path is written inline here instead of coming from ApiContant like the
        // other endpoints. This form sends the key UserID, while some other methods use UserId.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryWXOrderStatue");
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_project", pkProject));
        formkeyValuePair.add(new NameValuePair("orderid", orderid));
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode code = new ResponseDataCode(data);
                // On code 0 the order counts as paid. Three things then happen in order: an event
                // is posted, the saved keys are cleared, and observers are notified.
                if (code.mStateCode == 0) {
                    Log.d("PayConfirmActivity====", "onSuccess --");
                    // Broadcasts a plain String event on the default EventBus. Any subscriber that
                    // takes a String, such as a QR code screen, can refresh itself.
                    EventBus.getDefault().post("QR_CODE_REFRESH");
                    // Removes both stored keys so that a later status query does not check an
                    // order that is already settled.
                    SpUtils.RemoveStrConfig("pk_project", App.mContext);
                    SpUtils.RemoveStrConfig("orderid", App.mContext);
                    setChanged();
                    notifyObservers("pay_success");
                } else if (code.mStateCode == 4) {
                    CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                } else {
                    CommonToast.getInstance("下单异常").show();
                    setChanged();
                    notifyObservers(null);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //欠款列表
    public void requestNoPaidList(String pkHouse, String pkClient) {
        // Fetches the unpaid fees of a house and client and notifies observers with a List of
        // HouseNoPayBean.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_NO_PAY);
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_house", pkHouse));
        formkeyValuePair.add(new NameValuePair("pk_client", pkClient));
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(PaymentManager.this.TAG, "onSuccess: " + data);
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    // This uses the same TypeToken technique as the paid list so that Gson
                    // produces typed HouseNoPayBean elements.
                    Type collectionTypeOfLc = new TypeToken<List<HouseNoPayBean>>() {
                    }.getType();
                    List<HouseNoPayBean> dataBeanList = GsonUtils.getGsson().fromJson(code.result, collectionTypeOfLc);
                    setChanged();
                    notifyObservers(dataBeanList);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //确认金额判断是否折扣
    public void confirmAmount(String feeIds) {
        // Asks the server whether the chosen fees get a discount. On success observers receive a
        // DiscountBean.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_CONFIRMAMOUT);
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        // feeIds is forwarded as one form value. Whatever separator joins several ids must be
        // applied by the caller.
        formkeyValuePair.add(new NameValuePair("feeids", feeIds));
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(PaymentManager.this.TAG, "onSuccess: " + data);
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    DiscountBean dataBeanList = GsonUtils.getGsson().fromJson(code.result, DiscountBean.class);
                    setChanged();
                    notifyObservers(dataBeanList);
                } else if (code.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //创建订单
    public void requestOrder(String feeIds, String pkHouse, String pkClient, String realPayAmount) {
        // Creates a payment order for the selected fees. Any failure shows a toast and sends null
        // to observers.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.CREATE_ORDER);
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("feeids", feeIds));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_house", pkHouse));
        formkeyValuePair.add(new NameValuePair("pk_client", pkClient));
        formkeyValuePair.add(new NameValuePair("source", "android"));
        // realpayamount is left out of the form when it is null or empty. For example, an empty
        // string sends only the six other fields.
        if (!TextUtils.isEmpty(realPayAmount)) {
            formkeyValuePair.add(new NameValuePair("realpayamount", realPayAmount));//有则传，无则不传
        }
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    // setChanged is called once before the branch, and each branch below then
                    // notifies exactly once.
                    setChanged();
                    // The type of the success payload depends on the running app's package name. A
                    // match with the compared name yields an OrderBean, and any other name yields
                    // a PayResult, so observers must handle both types.
                    if (App.mContext.getPackageName().equals("com.aranya.wuye")) {
                        OrderBean dataBeanList = GsonUtils.getGsson().fromJson(code.result, OrderBean.class);
                        notifyObservers(dataBeanList);
                    } else {
                        PayResult dataBeanList = GsonUtils.getGsson().fromJson(code.result, PayResult.class);
                        notifyObservers(dataBeanList);
                    }

                } else if (code.mStateCode == 4) {
                    CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                } else {
                    // For unexpected codes observers are notified before the toast is shown. The
                    // code-4 branch does these two steps in the reverse order.
                    setChanged();
                    notifyObservers(null);
                    CommonToast.getInstance("下单异常").show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //生成微信订单
    public void requestWeixinOrder(String feeids, String pkHouse, String pkClient) {
        // Creates a WeChat order through an inline endpoint path and returns the UnifiedOrder that
        // the client needs to start the payment.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/createWXOrder");
        List<NameValuePair> formkeyValuePair = new LinkedList<>();
        formkeyValuePair.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        formkeyValuePair.add(new NameValuePair("feeids", feeids));
        formkeyValuePair.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        formkeyValuePair.add(new NameValuePair("pk_house", pkHouse));
        formkeyValuePair.add(new NameValuePair("pk_client", pkClient));
        formkeyValuePair.add(new NameValuePair("source","android"));
        request.setHttpBody(new UrlEncodedFormBody(formkeyValuePair));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode code = new ResponseDataCode(data);
                if (code.mStateCode == 0) {
                    // On success observers receive the UnifiedOrder first, and then its project
                    // key and order id are stored for queryWeixinAppId.
                    UnifiedOrder dataBeanList = GsonUtils.getGsson().fromJson(code.result,  UnifiedOrder.class);
                    setChanged();
                    notifyObservers(dataBeanList);
                    // notifyObservers calls each observer before it returns, and these writes come
                    // after that call. An observer that reads the stored keys inside its update
                    // callback therefore still sees the earlier values.
                    SpUtils.writeNfcStr("pk_project", dataBeanList.getPk_project());
                    SpUtils.writeNfcStr("orderid", dataBeanList.getOrderid());
                }else if (code.mStateCode == 4) {
                    CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg)?"网络请求失败!":code.mErrorMsg).show();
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
                CommonToast.getInstance("网络请求失败").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void requestErcodeUrl(String payurl) {
        // payurl is used as the whole request URL and is sent as a POST with no form body.
        StringRequest request = new StringRequest(payurl);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // A body that does not contain the text SUCCESS is treated as non-JSON and is only
                // logged. Observers are not notified in that case.
                if (data.contains("SUCCESS")) {
                    ArPayResult result = GsonUtils.getGsson().fromJson(data, ArPayResult.class);
                    // Only a SUCCESS field equal to "true" moves on. A parsed result with any
                    // other value ends the flow without notifying anyone.
                    if (TextUtils.equals(result.getSUCCESS(), "true")) {
                        // A non-empty PAYURL is followed by calling this method again on that URL,
                        // and this repeats until a response gives a QRURL instead. If a response
                        // has neither field, nothing is notified.
                        if (!TextUtils.isEmpty(result.getPAYURL())) {
                            requestErcodeUrl(result.getPAYURL());
                        } else if (!TextUtils.isEmpty(result.getQRURL())) {
                            // Observers receive the QR code URL as a String, in the same way that
                            // error texts are sent elsewhere.
                            setChanged();
                            notifyObservers(result.getQRURL());
                        }
                    }
                } else {
                    Log.d("PayConfirmActivity==xml", data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure at any step of the chain sends the fixed failure text to
                // observers and stops the chain.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
