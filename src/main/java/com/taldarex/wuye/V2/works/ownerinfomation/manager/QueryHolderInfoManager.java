/*
 * Loads and saves owner (holder) information through asynchronous POST requests and reports the
 * outcome to observers of one shared instance. postQueryHolderMessage sends code, key and keywords
 * in the URL and, on success, stores and publishes the parsed HolderInfo. submitHolderMessage
 * posts caller-built form pairs and publishes a fixed success or error String. Observers receive
 * either a HolderInfo or a String and must tell them apart by type.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.HolderInformationParameter;
import com.taldarex.wuye.V2.works.ownerinfomation.response.HolderResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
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

public class QueryHolderInfoManager extends Observable {

    /**
     * Lazily created single instance shared by all callers and observers.
     */
    private static QueryHolderInfoManager queryHolderInfoManager;

    public static synchronized QueryHolderInfoManager getInstance(){
        if(queryHolderInfoManager == null){
            queryHolderInfoManager = new QueryHolderInfoManager();
        }
        return queryHolderInfoManager;
    }

    /**
     * Holds the last holder parsed from a successful query; a failed query leaves the earlier
     * value unchanged.
     */
    private HolderInfo holderInfo;

    public void postQueryHolderMessage(String code,String key,String keywords){
        // All three query arguments are packed into the URL through the parameter object; no form
        // body is set.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_HOLDER_INFORMATION + new HolderInformationParameter(code,key,keywords).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // HolderResponse parses the reply once, giving both the result code and the
                // HolderInfo.
                HolderResponse holderResponse = new HolderResponse(data);
                if(holderResponse.mResult.equals(ResponseData.CODE_OK)){
                    holderInfo = holderResponse.holderInfo;
                    // setChanged is needed before each notify, or Observable drops the
                    // notification.
                    setChanged();
                    notifyObservers(holderInfo);
                }else {
                    setChanged();
                    notifyObservers(holderResponse.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * The caller supplies every form field; this method adds none and sends the list as given.
     */
    public void submitHolderMessage(LinkedList<NameValuePair> lists){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_UPDATE_OWNERINFORMATION_URL);
        UrlEncodedFormBody body = new UrlEncodedFormBody(lists);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // Logs the raw reply under the tag "House" before it is parsed.
                Log.d("House", "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // State code 0 means the update succeeded; any other code forwards the server's
                // error message.
                if(responseDataCode.mStateCode == 0){
                    setChanged();
                    notifyObservers("修改成功");
                }else{
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Unlike the query's failure path, this one sends a fixed network-failure message
                // instead of the exception text.
                notifyObservers("网络请求失败");
            }
        });


        LiteHttpManager.getInstance().executeAsync(request);
    }

}
