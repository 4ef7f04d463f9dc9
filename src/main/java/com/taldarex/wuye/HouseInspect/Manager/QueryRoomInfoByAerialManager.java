/*
 * Sends one room search, with house code, phone, room, building, type and date appended to the URL
 * by RoomInfoByAerialParameter, and reports the outcome to observers. This class is not a
 * singleton, so each instance has its own observers, and the caller must register on the instance
 * it calls before calling. A state code of 0 delivers an AerialBean, any other code delivers the
 * server's error message, and a transport failure delivers the exception's text.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.HouseInspect.Parameter.RoomInfoByAerialParameter;
import com.taldarex.wuye.HouseInspect.Response.RoomByAerialResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class QueryRoomInfoByAerialManager extends Observable{

    public void postQueryRoomInfoByAerialMessage(String houseCode, String phoneNumber, String roomNumber, String buildingNumber, String type, String date){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryHouseListDatasByCheckHouse"
                + new RoomInfoByAerialParameter(houseCode, phoneNumber, roomNumber, buildingNumber, type, date).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                RoomByAerialResponse houseStateResponse = new RoomByAerialResponse(s);

                // Observers tell the result apart by payload type: AerialBean for success, String
                // for both error paths.
                if (houseStateResponse.mStateCode == 0) {
                    AerialBean aerialInfo = houseStateResponse.aerialInfo;
                    setChanged();
                    notifyObservers(aerialInfo);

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
        // Returns immediately. Results arrive only through the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }


}
