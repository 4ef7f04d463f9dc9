/*
 * Sends three form-encoded POST requests to the property-management server: a person's health-info
 * lookup, a paged lookup of entry and exit records, and an exit application. Each request adds the
 * logged-in user id and account code from App, runs asynchronously through LiteHttpManager, and
 * reports its outcome as exactly one Observable notification. A response code of 0 yields the
 * data, 4 and 2 yield the server's message or a fallback, other codes yield a fixed text, and
 * transport failures yield a string resource. All three calls share one instance, so every
 * registered observer receives every call's outcome and must tell them apart by the argument's
 * type.
 */
package com.taldarex.wuye.V2.epidemic.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.epidemic.bean.PersonalDetailsBean;
import com.taldarex.wuye.V2.epidemic.bean.TripRecordResult;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class EpidemicControlManager extends Observable {
    /**
     * Holder-class idiom: the JVM creates mInstance the first time getInstance touches the holder,
     * once and without extra locking.
     */
    private static class EnterExitmanagerHolder {
        private static final EpidemicControlManager mInstance = new EpidemicControlManager();
    }

    public static EpidemicControlManager getInstance() {
        return EpidemicControlManager.EnterExitmanagerHolder.mInstance;
    }

    /**
     * Read once when the singleton is built, so App.getMyApplication() must already return the
     * application at that point.
     */
    private App myApplication = App.getMyApplication();

    /**
     * 查询当前人员信息
     */
    public void queryPersonnelHealthInfo(String cellphone){
        // The server address is read on every call, so a changed address takes effect on the next
        // request.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/BeiDa/QueryPersonnelHealthinfoAction");
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getLoginUserId();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserID", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("cellphone", cellphone));
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);
                // ResponseDataCode splits the raw reply into mStateCode, result and mErrorMsg,
                // which the branches below use.
                ResponseDataCode responseDataCode = new ResponseDataCode(t);
                if (responseDataCode.mStateCode == 0) {
                    String listJson = responseDataCode.result;
                    // The anonymous TypeToken subclass keeps the generic type, so the parser
                    // builds Map<String, List<PersonalDetailsBean>> instead of a raw map;
                    // observers get the whole map.
                    Type type = new TypeToken<Map<String,List<PersonalDetailsBean>>>() {}.getType();
                    Map<String, List<PersonalDetailsBean>> map = GsonUtils.getGsson().fromJson(listJson,type);
                    // setChanged must come first; without it Observable.notifyObservers returns
                    // without calling any observer.
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(map);
                }else if (responseDataCode.mStateCode == 4){
                    EpidemicControlManager.this.setChanged();
                    // TextUtils.isEmpty is true for both null and "", so either falls back to the
                    // fixed text.
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                }else if (responseDataCode.mStateCode == 2){
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "服务器错误!" : responseDataCode.mErrorMsg);
                }else {
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Reached on transport errors, not on replies with a bad state code, which go
                // through onSuccess.
                super.onFailure(e, response);
                EpidemicControlManager.this.setChanged();
                EpidemicControlManager.this.notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns at once; the result arrives later through notifyObservers, so an observer must
        // be added before this call.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 查询往来记录
     */
    public void queryEgressRecordAction(String cellPhone,int page,int pageSize){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/BeiDa/QueryEgressRecordAction");
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getLoginUserId();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserID", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("cellphone", cellPhone));
        // page and pageSize are sent as decimal strings with no range check; for example, page 2
        // and pageSize 10 become "2" and "10".
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(t);
                if (responseDataCode.mStateCode == 0) {
                    String listJson = responseDataCode.result;
                    // Parsed into a TripRecordResult object, so observers can tell it apart from
                    // the health-info map and from String messages.
                    TripRecordResult result = GsonUtils.getGsson().fromJson(listJson,TripRecordResult.class);
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(result);
                }else if (responseDataCode.mStateCode == 4){
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                }else if (responseDataCode.mStateCode == 2){
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "服务器错误!" : responseDataCode.mErrorMsg);
                }else {
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                EpidemicControlManager.this.setChanged();
                EpidemicControlManager.this.notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 申请出门
     * @param pk_homeclient         住户档案主键
     * @param reason                申请事由
     * @param temperature           体温
     * @param isjc                  是否检查
     * @param jctype                检查类型
     * @param carnumber             车牌号
     * @param isallow               是否允许
     * @param unallowreason         不允许原因
     */
    public void applyEgress(String pk_homeclient,String reason,String temperature,String isjc,String jctype,String carnumber,String isallow,String unallowreason){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/BeiDa/ApplyEgressAction");
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getLoginUserId();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserID", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("pk_homeclient", pk_homeclient));
        // A null or empty reason becomes "无". The next four fields only replace null with "", so
        // an empty string passes through unchanged. jctype and isallow are added without any
        // substitution.
        reason = TextUtils.isEmpty(reason) ? "无" : reason;
        temperature = temperature == null ? "" : temperature;
        isjc = isjc == null ? "" : isjc;
        carnumber = carnumber == null ? "" : carnumber;
        unallowreason = unallowreason == null ? "" : unallowreason;
        list.add(new NameValuePair("reason", reason));
        list.add(new NameValuePair("temperature", temperature));
        list.add(new NameValuePair("isjc", isjc));
        list.add(new NameValuePair("jctype", jctype));
        list.add(new NameValuePair("carnumber", carnumber));
        list.add(new NameValuePair("isallow", isallow));
        list.add(new NameValuePair("unallowreason", unallowreason));
        // The operator is the same logged-in user id already sent as UserID.
        list.add(new NameValuePair("pk_operator", userId));
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(t);
                if (responseDataCode.mStateCode == 0) {
                    String listJson = responseDataCode.result;
                    EpidemicControlManager.this.setChanged();
                    // Success is passed as the raw result String, the same type as the error
                    // messages below, so observers cannot separate the two by type alone.
                    EpidemicControlManager.this.notifyObservers(listJson);
                }else if (responseDataCode.mStateCode == 4){
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                }else if (responseDataCode.mStateCode == 2){
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "服务器错误!" : responseDataCode.mErrorMsg);
                }else {
                    EpidemicControlManager.this.setChanged();
                    EpidemicControlManager.this.notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                EpidemicControlManager.this.setChanged();
                EpidemicControlManager.this.notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
