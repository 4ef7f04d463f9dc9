/*
 * Sends rent-control requests to the property server and broadcasts each result to observers
 * through java.util.Observable. Every public method builds a form-encoded POST with the current
 * account code (and user id for most), runs it asynchronously through LiteHttpManager, and in the
 * callback calls setChanged then notifyObservers. All four requests share one observer set, so an
 * observer tells results apart by payload type: ResultBean, RentUpdateOutBean, List of HouseBean,
 * Boolean true, or the fixed error String. That String is sent on any non-zero state code and on
 * any transport failure.
 */
package com.taldarex.wuye.V2.rentControl;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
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

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 房间状态管理器，单例管理
 */

public class RentControlManager extends Observable {
    /**
     * Single shared instance, created lazily on the first getInstance call and kept for the life
     * of the process.
     */
    private static RentControlManager manager;
    public static RentControlManager getInstance(){
        if (manager==null){
            manager=new RentControlManager();
        }
        return manager;
    }

    /**
     * 房间状态列表
     * @param pkProject
     * @param pkBuild
     */
    public void getRentControlList(String pkProject, String pkBuild) {
        // Fetches the room-state grid for one building of one project; the result reaches
        // observers as a ResultBean.
        String uri = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/rentControl";
        StringRequest rentRequest = new StringRequest(uri);
        rentRequest.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("pk_build", pkBuild));
        nameValuePairs.add(new NameValuePair("pk_project", pkProject));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        // Builds a form body in the order the pairs were added: pk_build, pk_project, accountCode,
        // UserId.
        rentRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        rentRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // ResponseDataCode splits the raw body into a state code and a result string; only
                // state code 0 is treated as success.
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    ResultBean rentControlList = GsonUtils.getGsson().fromJson(responseDataCode.result, ResultBean.class);
                    // setChanged is required because Observable only delivers notifyObservers
                    // while the changed flag is set, and it clears the flag after each delivery,
                    // so every notification needs its own setChanged call.
                    setChanged();
                    notifyObservers(rentControlList);
                } else {
                    setChanged();
                    // Error text shared by every method; observers recognise a failure only by the
                    // payload being a String, not by which request failed.
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        // Returns at once; observers are notified later from the listener callback, so a caller
        // must already be registered before calling this.
        LiteHttpManager.getInstance().executeAsync(rentRequest);
    }

    /**
     * 查询房间状态信息
     */

    public void getHouseState(){
        // Queries house-state data with only the account code and user id; a successful result is
        // parsed into a RentUpdateOutBean.
        String uri = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryHouseState";
        StringRequest houseStateRequest = new StringRequest(uri);
        houseStateRequest.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        houseStateRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        houseStateRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    RentUpdateOutBean rentUpdateOutBean = GsonUtils.getGsson().fromJson(responseDataCode.result, RentUpdateOutBean.class);
                    setChanged();
                    notifyObservers(rentUpdateOutBean);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(houseStateRequest);
    }


    /**
     * 获取房间列表
     */

    public void getRentHouseList(){
        // Requests the user's house list; note the account key here is sent as AccountCode with a
        // capital A, unlike the other requests.
        String uri = ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION_BY_ID;
        StringRequest applyPlanEntityStringRequest = new StringRequest(uri);
        applyPlanEntityStringRequest.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("AccountCode",App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        applyPlanEntityStringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        applyPlanEntityStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    // A TypeToken is needed because Gson cannot recover the List element type from
                    // a plain class literal, so without it the elements would not be parsed as
                    // HouseBean.
                    Type type = new TypeToken<List<HouseBean>>() {
                    }.getType();
                    List<HouseBean> resultBean = GsonUtils.getGsson().fromJson(responseDataCode.result, type);
                    setChanged();
                    notifyObservers(resultBean);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(applyPlanEntityStringRequest);
    }

    /**
     * 更改房间状态
     * @param pkHouse
     * @param houseState
     */

    public void setHouseState(String pkHouse,String houseState){
        // Sends a state change for one house; unlike the other requests it posts no UserId.
        String uri = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/updateHouseState";
        StringRequest updateStateRequest = new StringRequest(uri);
        updateStateRequest.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("pk_house", pkHouse));
        nameValuePairs.add(new NameValuePair("house_state", houseState));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        updateStateRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        updateStateRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    // Success carries no parsed body, only Boolean true, so observers confirm the
                    // update by checking for a Boolean payload.
                    notifyObservers(true);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(updateStateRequest);
    }


}
