/*
 * Wraps four PM-server calls about the signed-in user: loading the user's organizations, fetching
 * the location reporting cycle, and two variants that upload a longitude and latitude. The first
 * two notify observers of this Observable. They pass a parsed bean or a UserInfoItem on success
 * and a String message otherwise. The location uploads notify no one and show a toast only when
 * something fails. queryLocationCycle stores the cycle on the user record that the first
 * uploadLocalInfo overload reads back. Fetching the cycle before uploading therefore makes the
 * upload carry the server's value rather than whatever the record held. Organization data can also
 * be cached as raw JSON through LitePal.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.works.warehouse.parameter.UserOrgsParameter;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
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

import org.litepal.crud.DataSupport;

public class UserOrgsManager extends Observable {

    /**
     * Lazily created by getInstance(). The public constructor still allows separate instances
     * whose observers are not reached by calls on this one.
     */
    private static UserOrgsManager mUserOrgsManager;

    public UserOrgsManager() {
    }

    public static synchronized UserOrgsManager getInstance() {
        if (mUserOrgsManager == null) {
            mUserOrgsManager = new UserOrgsManager();
        }
        return mUserOrgsManager;
    }


    /**
     * property is used twice: UserOrgsParameter puts it into the query string, and it also decides
     * caching. Only the exact string "true" causes the raw response to be stored.
     */
    public void requesUserOrgsData(String property) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/bd/userOrgs" + new UserOrgsParameter(property).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                UserOrgsResponse response1 = new UserOrgsResponse(s);
                Log.i("HSL", "s = " + s);
                // A non-empty ErrorMsg in the parsed bean is the failure signal. A null bean falls
                // through to the success path, so observers may receive null as the argument.
                if (response1.userOrgsBean != null && !TextUtils.isEmpty(response1.userOrgsBean.ErrorMsg)) {
                    Log.i("HSL", "userorgs faile");
                    setChanged();
                    notifyObservers("请求不到相应数据！");
                } else {
                    // With property "true" the raw JSON is saved before observers are notified. An
                    // observer that reads the cache during its update therefore already sees this
                    // response.
                    if ("true".equals(property)) {
                        saveData(s);
                        setChanged();
                        notifyObservers(response1.userOrgsBean);
                    } else {
                        setChanged();
                        // These null and emptiness checks guard only the log line; the bean is
                        // sent to observers either way.
                        if (response1.userOrgsBean != null && response1.userOrgsBean.Result != null && !response1.userOrgsBean.Result.isEmpty()) {
                            Log.i("HSL", "userorgs name = " + response1.userOrgsBean.Result.get(0).getData().getName());
                        }
                        notifyObservers(response1.userOrgsBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Fetches the location reporting cycle for the signed-in user and account, posted as form
     * fields.
     */
    public void queryLocationCycle() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                ApiContant.GET_LOCATION_CYCLE);
        String accountCode = App.getMyApplication().getAccountCode();
        String userId = App.getMyApplication().getUserId_2();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode== 0) {
                    UserInfoItem userInfoItem = App.getMyApplication().getUserInfoItem();
                    // An empty result stores 0. Otherwise result must be a decimal integer string,
                    // because Integer.parseInt throws on anything else; for example, "300" stores
                    // 300.
                    userInfoItem.setCycleTime(TextUtils.isEmpty(responseDataCode.result)?0:Integer.parseInt(responseDataCode.result));
                    // Saving persists the cycle on the user record, where the first
                    // uploadLocalInfo overload later reads it.
                    userInfoItem.save();
                    setChanged();
                    notifyObservers(userInfoItem);
                } else {
                    // Any non-zero state sends the server's message, or a fixed text when that
                    // message is null or empty.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"请求失败":responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Reads the account code, user id and cycle from the application's current user at call time,
     * so getUserInfoItem() must return a record. The server's cycle is sent only after
     * queryLocationCycle has stored it.
     */
    public void uploadLocalInfo(double lon, double lat) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                ApiContant.UPLOAD_LOCATION_INFO);
        String accountCode = App.getMyApplication().getAccountCode();
        String userId = App.getMyApplication().getUserId_2();
        String cycle=App.getMyApplication().getUserInfoItem().getCycleTime()+"";
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        nameValuePairs.add(new NameValuePair("cycle", cycle + ""));
        nameValuePairs.add(new NameValuePair("longitude", lon + ""));
        nameValuePairs.add(new NameValuePair("latitude", lat + ""));
        stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Only a non-zero state code produces feedback, shown as a toast. Success is
                // silent, and no observer is notified on any path.
                if (responseDataCode.mStateCode!= 0) {
                    CommonToast.getInstance(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"请求失败":responseDataCode.mErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
    /**
     * Same upload with the identity and cycle supplied by the caller, so it does not read the
     * application's current user.
     */
    public void uploadLocalInfo(double lon, double lat,String accountCode,String userId,int cycleTime) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                ApiContant.UPLOAD_LOCATION_INFO);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        nameValuePairs.add(new NameValuePair("cycle", cycleTime + ""));
        nameValuePairs.add(new NameValuePair("longitude", lon + ""));
        nameValuePairs.add(new NameValuePair("latitude", lat + ""));
        stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode!= 0) {
                    CommonToast.getInstance(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"请求失败":responseDataCode.mErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
    /**
     * Clears every cached UserOrgsStrBean row before saving, so after a successful save the table
     * holds only the latest raw response as a single row.
     */
    private void saveData(String s) {
        DataSupport.deleteAll(UserOrgsStrBean.class);
        UserOrgsStrBean userOrgsBean = new UserOrgsStrBean();
        userOrgsBean.setUserOrgStr(s);
        userOrgsBean.save();

    }
}
