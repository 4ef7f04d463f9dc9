/*
 * An Observable that fetches the inspection bill list, checks whether a room's application is
 * approved, and starts or continues an inspection. Each is an async POST through LiteHttpManager
 * with parameters appended to the URL. Observers receive the list bean, a Boolean, or a RoomBean
 * that is first saved locally via HouseInspectDBHelper.saveRoomBean, and a String on failure.
 * getInstance builds a new manager on every call, so observers must be added to the same instance
 * that issues the request.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Parameter.HouseInspectListParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseIsApprovedParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseRoomInfoParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseDetailResponse;
import com.taldarex.wuye.HouseInspect.Response.HouseInspectListResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 验房单列表Manager。
 */

public class HouseInspectListManager extends Observable {

    /**
     * 验房列表Manager
     */
    public static HouseInspectListManager mCheckHouseListManager;

    /**
     * Each call creates a fresh manager and overwrites the static field. Observers registered on
     * an earlier instance will not hear requests made through a newer one, so callers should keep
     * the instance they subscribe to.
     */
    public static synchronized HouseInspectListManager getInstance() {
        return mCheckHouseListManager = new HouseInspectListManager();
    }

    /**
     * 获取验房单列表接口
     */
    public void requestCheckHouseData(String state, int PageNo, String pageSize) {

        // PageNo is turned into a String by concatenation, e.g. 2 becomes "2", before
        // HouseInspectListParameter builds the query string.
        StringRequest houseInspectListRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/hsinspectionBillList"
                + new HouseInspectListParameter(state, PageNo + "", pageSize).getRequestString());
        houseInspectListRequest.setMethod(HttpMethods.Post);
        houseInspectListRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                Log.i("HSL", "DownEnertgymeterManager onSuccess=" + s);
                // 将相应体转化为对象
                HouseInspectListResponse houseInspectListResponse = new HouseInspectListResponse(s);
                // State code 0 passes the parsed list bean to observers. Any nonzero code and any
                // network failure both send the same fixed failure text, so observers cannot tell
                // them apart.
                if (houseInspectListResponse.mStateCode == 0) {
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(houseInspectListResponse.mHouseStateBean);
                } else {
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers("获取验房单失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                HouseInspectListManager.this.setChanged();
                HouseInspectListManager.this.notifyObservers("获取验房单失败!");
            }
        });
        //发起请求
        LiteHttpManager.getInstance().executeAsync(houseInspectListRequest);
    }

    /**
     * 查询申请状态
     */
    public void queryIsOrNotApproved(final String pkroom, String userid) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/applyOrAbolishHouse"
                + new HouseIsApprovedParameter(pkroom, userid).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("FYD", "onSuccess: " + s);

                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                Log.d("FYD", "onSuccess:stateCode " + responseDataCode.mStateCode);
                // Approval is reported as a Boolean: state code 0 gives true, any other code
                // false.
                if (responseDataCode.mStateCode == 0) {
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(true);
                } else {
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(false);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failure sends the exception text instead of a Boolean, so observers of
                // this query must handle both types.
                super.onFailure(e, response);
                HouseInspectListManager.this.setChanged();
                HouseInspectListManager.this.notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 发起验房
     *
     * @param pkRoom pkhouse
     */
    public void startCheckHouse(final String pkRoom) {
        // Starts an inspection for pkRoom. On success the returned room is stored locally,
        // replacing any earlier copy for this user and house, and then passed to observers.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/startCheckHouse"
                + new HouseRoomInfoParameter(pkRoom).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                HouseDetailResponse houseDetailResponse = new HouseDetailResponse(s);
                if (houseDetailResponse.mStateCode == 0) {
                    RoomBean roomBean = houseDetailResponse.roomBean;
                    // The room is saved before observers are notified, so an observer reading the
                    // local database in its callback already sees it. The save runs on whatever
                    // thread delivers this callback.
                    HouseInspectDBHelper.saveRoomBean(roomBean, pkRoom);
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(roomBean);
                } else {
                    String errorMsg = houseDetailResponse.mErrorMsg;
                    // Only state code 4 passes the server's message through. For example, code 4
                    // shows the server text, while code 1 shows the fixed inspection-failure text.
                    if (houseDetailResponse.mStateCode != 4) {
                        errorMsg = "验房失败！";
                    }
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Any transport failure yields the fixed network-error text, not the exception
                // details.
                super.onFailure(e, response);
                HouseInspectListManager.this.setChanged();
                HouseInspectListManager.this.notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 继续验房
     *
     * @param pkRoom pkhouse
     */
    public void queryCheckHouse(final String pkRoom) {
        // Continues an existing inspection through the queryCheckHouse endpoint. Its success,
        // error-code and failure handling matches startCheckHouse, so a change to one usually
        // needs the same change in the other.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/queryCheckHouse"
                + new HouseRoomInfoParameter(pkRoom).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                HouseDetailResponse houseDetailResponse = new HouseDetailResponse(s);
                if (houseDetailResponse.mStateCode == 0) {
                    RoomBean roomBean = houseDetailResponse.roomBean;
                    // As in startCheckHouse, the fetched room replaces the local copy before
                    // observers hear of it.
                    HouseInspectDBHelper.saveRoomBean(roomBean, pkRoom);
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(roomBean);
                } else {
                    String errorMsg = houseDetailResponse.mErrorMsg;
                    // Codes other than 0 and 4 are collapsed into the fixed inspection-failure
                    // text; code 4 keeps the server's message.
                    if (houseDetailResponse.mStateCode != 4) {
                        errorMsg = "验房失败！";
                    }
                    HouseInspectListManager.this.setChanged();
                    HouseInspectListManager.this.notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                HouseInspectListManager.this.setChanged();
                HouseInspectListManager.this.notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
