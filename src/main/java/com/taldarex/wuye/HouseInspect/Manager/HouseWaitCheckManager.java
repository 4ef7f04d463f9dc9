/*
 * Drives the steps before an inspection through one shared Observable: query a house's state,
 * claim or release a room, start an inspection and fetch inspection data. Each method encodes its
 * arguments into the URL with a Parameter object, sends a POST without blocking, and reports to
 * observers rather than to the caller. The two inspection calls store the returned room data
 * through HouseInspectDBHelper, keyed by roomPK, before notifying. Payloads are a HouseStateBean
 * or Strings, so observers distinguish results by type and content.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.HouseInspect.Parameter.HouseIsApprovedParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseRoomInfoParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseWaitCheckParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseDetailResponse;
import com.taldarex.wuye.HouseInspect.Response.HouseStateResponse;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class HouseWaitCheckManager extends Observable {

    /**
     * Log tag taken from the runtime class name, used by queryHouseState.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Lazily created shared instance. It is public, so other code can read or replace it without
     * going through getInstance.
     */
    public static HouseWaitCheckManager houseWaitCheckManager;

    public synchronized static HouseWaitCheckManager getInstance() {
        if (houseWaitCheckManager == null) {
            houseWaitCheckManager = new HouseWaitCheckManager();
        }
        return houseWaitCheckManager;
    }

    /**
     * 查询房屋状态
     */
    public void queryHouseState(String houseNumberPk) {
        // Parameters are appended to the URL by HouseWaitCheckParameter rather than sent in a
        // body. Code 0 delivers a HouseStateBean, a non-zero code delivers the server's message,
        // and a transport error delivers the exception's text.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryHouseStateByPk" + new HouseWaitCheckParameter(houseNumberPk).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.d(TAG, "onSuccess: " + s);

                HouseStateResponse houseStateResponse = new HouseStateResponse(s);
                LogUtils.d(TAG, "onSuccess: " + houseStateResponse.mStateCode);
                if (houseStateResponse.mStateCode == 0) {
                    HouseStateBean inspectInfo = houseStateResponse.mInspectInfo;
                    setChanged();
                    notifyObservers(inspectInfo);

                } else {
                    setChanged();
                    notifyObservers(houseStateResponse.mErrorMsg);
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
     * 房间现场申领(取消)
     */
    public void queryIsOrNotApproved(String roomPK, String isOperational) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/applyOrAbolishHouse" + new HouseIsApprovedParameter(roomPK, isOperational).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                String msg;
                // Any isOperational other than "0" picks the second prefix. The value is read
                // inside the callback, so a null argument would throw NullPointerException there.
                // The message is a prefix joined to a success or failure suffix, giving four
                // possible strings.
                if (isOperational.equals("0")) {
                    msg = "\u623f\u5c4b\u7533\u9886";
                } else {
                    msg = "\u53d6\u6d88\u623f\u5c4b\u7533\u9886";
                }
                if (responseDataCode.mStateCode == 0) {
                    msg += "\u6210\u529f";
                } else {
                    msg += "\u5931\u8d25";
                }
                setChanged();
                notifyObservers(msg);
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
     * 开始验房接口
     */
    public void startCheckHouse(String roomPK) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/startCheckHouse" + new HouseRoomInfoParameter(roomPK).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                // On code 0 the room data is stored under roomPK before observers are notified, so
                // an observer that reads the stored data on notification finds it present.
                HouseDetailResponse houseDetailResponse = new HouseDetailResponse(s);
                if (houseDetailResponse.mStateCode == 0) {
                    HouseInspectDBHelper.saveRoomBean(houseDetailResponse.roomBean, roomPK);
                    setChanged();
                    notifyObservers("\u5f00\u59cb\u9a8c\u623f\u6210\u529f");

                } else {
                    String mErrorMsg = houseDetailResponse.mErrorMsg;
                    String errorCode;
                    // Code 4 forwards the server's message, and any other non-zero code gives a
                    // fixed string. For example, code 1 never shows the server text.
                    if (houseDetailResponse.mStateCode == 4) {
                        errorCode = mErrorMsg;
                    } else {
                        errorCode = "\u9a8c\u623f\u5931\u8d25\uff01";
                    }
                    setChanged();
                    notifyObservers(errorCode);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("\u7f51\u7edc\u5f02\u5e38\uff01");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 查询验房数据接口
     */
    public void queryCheckHouse(String roomPK) {
        // Same request and storage steps as startCheckHouse against a different endpoint. The
        // error branch reaches the same result by overwriting the server message unless the code
        // is 4.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryCheckHouse" + new HouseRoomInfoParameter(roomPK).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                HouseDetailResponse houseStateResponse = new HouseDetailResponse(s);
                if (houseStateResponse.mStateCode == 0) {

                    HouseInspectDBHelper.saveRoomBean(houseStateResponse.roomBean,roomPK);
                    setChanged();
                    notifyObservers("\u8bf7\u6c42\u9a8c\u623f\u6570\u636e\u6210\u529f");
                } else {
                    String errorCode = houseStateResponse.mErrorMsg;
                    if (houseStateResponse.mStateCode != 4) {
                        errorCode = "\u9a8c\u623f\u5931\u8d25\uff01";
                    }
                    setChanged();
                    notifyObservers(errorCode);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("\u7f51\u7edc\u5f02\u5e38\uff01");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
