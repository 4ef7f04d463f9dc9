/*
 * Keeps one shared instance that fetches pages of maintenance work orders from the server and
 * reports each outcome to registered observers. getPoolData sends its filters in the query string,
 * while getPoolSupplierData sends a form-encoded body to a separate endpoint. Both read the reply
 * through ResponseDataCode and broadcast either a parsed MaintainWorkBean or a String message.
 * Observers therefore tell success from failure by the type of the argument. Because the instance
 * is shared, every registered observer receives the results of both request kinds, so observers
 * must be added before a request is started.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainPoolParameter;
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
import java.util.Observable;

public class NewMaintainPoolManager extends Observable {

    private String TAG = getClass().getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static NewMaintainPoolManager newMaintainPoolManager;


    private NewMaintainPoolManager(){

    }

    /**
     * Synchronized so that two threads calling this first at the same moment cannot create two
     * instances and split the observers between them.
     */
    public static synchronized NewMaintainPoolManager getInstance(){
        if( newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainPoolManager();
        }

        return newMaintainPoolManager;
    }

    public void getPoolData(String currentpage, String pageSize, String req_state, String maintain_type, String pkFrequence) {
        String mainUrl=ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/querymainbillpool";
        // The parameter object turns the paging and filter values into the query text that is
        // appended directly to the endpoint URL below.
        QueryMaintainPoolParameter maintainPoolParameter = new QueryMaintainPoolParameter(currentpage, pageSize, req_state, maintain_type, pkFrequence);
        String requestString = maintainPoolParameter.getRequestString();
        String url=mainUrl+requestString;
        // Outside equipment-maintenance mode, a nodeType filter is added to the same query string.
        if (!Utils.isEquipmentMaintenance()) {
            url += "&nodeType=供应商工单";
        }
        StringRequest mStringRequest= new StringRequest(url);
        // POST is used even though every parameter travels in the URL and no body is set.
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                // ResponseDataCode splits the raw reply into a state code, a result payload and an
                // error message, and the branches below key on that state code.
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    Gson gsson = GsonUtils.getGsson();
                    MaintainWorkBean maintainWorkBean = gsson.fromJson(responseDataCode.result, MaintainWorkBean.class);
                    // java.util.Observable only delivers notifyObservers after setChanged, so
                    // every branch calls it first.
                    setChanged();
                    notifyObservers(maintainWorkBean);
                } else if (responseDataCode.mStateCode == 4){
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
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
        // Runs asynchronously, so this method returns at once and results arrive only through the
        // listener above.
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }

    /**
     * 供应商工单请求方法
     */
    public void getPoolSupplierData(String pageStart, String PageSize, String pkFrequence) {
        String url=ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/QueryGYSbill";
        final StringRequest stringRequest=new StringRequest(url);
        stringRequest.setMethod(HttpMethods.Post);
        // Form fields are sent under exactly these keys, so their spelling must match what the
        // server expects; account code and user id come from the application object.
        LinkedList<NameValuePair> linkedList=new LinkedList<>();
        linkedList.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        linkedList.add(new NameValuePair("pageSize", PageSize));
        linkedList.add(new NameValuePair("currenpage", pageStart));
        linkedList.add(new NameValuePair("pk_frequence", pkFrequence));
        linkedList.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        stringRequest.setHttpBody(new UrlEncodedFormBody(linkedList));
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    Gson gsson = GsonUtils.getGsson();
                    MaintainWorkBean maintainWorkBean = gsson.fromJson(responseDataCode.result, MaintainWorkBean.class);
                    setChanged();
                    notifyObservers(maintainWorkBean);
                } else if (responseDataCode.mStateCode == 4){
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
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
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
