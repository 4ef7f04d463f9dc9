/*
 * A single shared Observable that sends house delivery data to the server and fetches a house's
 * pre-delivery data; it reports every outcome to observers instead of returning it.
 * requestHouseDelivery builds a multipart POST with the account and user ids, the bill and house
 * keys, two compressed signature images and the meter, card and satisfaction fields. requestData
 * posts to a query URL with its parameter appended. Both run asynchronously through
 * LiteHttpManager. Observers get a HouseBeforeData on a data success and a String in every other
 * case, so they must check the argument's type. Each notify is preceded by setChanged, because
 * Observable drops notifyObservers calls otherwise.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.content.Context;

import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.HouseInspect.Parameter.HouseWaitCheckParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseBeforeResponse;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Observable;

/**
 * 验房交付.
 */

public class HouseDeliveryManager extends Observable {

    /**
     * Log tag, used only by the response log in requestData.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Created on the first getInstance call and then reused, so observers added by one caller also
     * receive results of requests made by any other caller.
     */
    private static HouseDeliveryManager houseDeliveryManager;

    private HouseDeliveryManager() {
    }

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static HouseDeliveryManager getInstance() {
        if (houseDeliveryManager == null) {
            synchronized (HouseDeliveryManager.class) {
                if (houseDeliveryManager == null) {
                    houseDeliveryManager = new HouseDeliveryManager();
                }
            }
        }
        return houseDeliveryManager;
    }

    /**
     * Every value is sent as a multipart string part under the field name matching its parameter.
     * The two signature paths are compressed into the context's file directory before upload. If
     * either compressed file cannot be opened, observers get the exception text and no request is
     * sent.
     */
    public void requestHouseDelivery(Context context, String PkInspectionBill, String PkHouse, String StaffSignatureImagePath,
                                     String ClientSignatureImagePath, String CardAccess, String CardDoorlock, String CardPowerrate,
                                     String CardGas, String MakeTwoBookRoom, String SatisfactionQuality, String SatisfactionDesign,
                                     String SatisfactionDelivery, String SatisfactionServe, String MeternumElectric, String MeternumWatera,
                                     String MeternumWaterb, String MeternumWaterc, String MeternumGas, String DoorKeyNum) {

        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/homeDeliveryAction");

        MultipartBody multipartBody = new MultipartBody();
        // Account code and user id are read from the application object at call time, so they
        // reflect whoever is logged in when the method runs.
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("PkInspectionBill", PkInspectionBill));
        multipartBody.addPart(new StringPart("PkHouse", PkHouse));

        try {
            // Each signature goes through ImageCacheUtils.imageCompressor with the context's file
            // directory. The returned File, not the original path, is what gets streamed and whose
            // name is sent.
            File staffSignatureImageFile = ImageCacheUtils.imageCompressor(StaffSignatureImagePath ,ImageCacheUtils.getFileDir(context).getAbsolutePath());
            File clientSignatureImageFile = ImageCacheUtils.imageCompressor(ClientSignatureImagePath ,ImageCacheUtils.getFileDir(context).getAbsolutePath());
            String staffSignatureImageName = staffSignatureImageFile.getName();
            String clientSignatureImageName = clientSignatureImageFile.getName();
            // Both images use the same part name "pic", so the server can only tell staff from
            // client by the two name parts added just below, which carry these file names. Opening
            // the FileInputStream here is what can throw FileNotFoundException.
            InputStreamPart staffSignatureImage = new InputStreamPart("pic", new FileInputStream(staffSignatureImageFile), staffSignatureImageName, "image/jpeg");
            InputStreamPart clientSignatureImage = new InputStreamPart("pic", new FileInputStream(clientSignatureImageFile), clientSignatureImageName, "image/jpeg");
            multipartBody.addPart(staffSignatureImage);
            multipartBody.addPart(clientSignatureImage);
            multipartBody.addPart(new StringPart("StaffSignatureImageName", staffSignatureImageName));
            multipartBody.addPart(new StringPart("ClientSignatureImageName", clientSignatureImageName));
        } catch (FileNotFoundException e) {
            // On a missing file the method stops here with observers told the exception text, so
            // no partial delivery is posted. Any stream already opened for the first image is left
            // to the garbage collector.
            e.printStackTrace();
            HouseDeliveryManager.this.setChanged();
            HouseDeliveryManager.this.notifyObservers(e.toString());
            return;
        }

        // Meter readings, key count, card counts and satisfaction values are passed through
        // unchanged, and each becomes one string part keyed by the literal server field name.
        StringPart MeternumElectricPart = new StringPart("MeternumElectric", MeternumElectric);
        StringPart MeternumWateraPart = new StringPart("MeternumWatera", MeternumWatera);
        StringPart MeternumWaterbPart = new StringPart("MeternumWaterb", MeternumWaterb);
        StringPart MeternumWatercPart = new StringPart("MeternumWaterc", MeternumWaterc);
        StringPart MeternumGasPart = new StringPart("MeternumGas", MeternumGas);
        StringPart DoorKeyNumPart = new StringPart("DoorKeyNum", DoorKeyNum);
        StringPart CardAccessPart = new StringPart("CardAccess", CardAccess);
        StringPart CardDoorlockPart = new StringPart("CardDoorlock", CardDoorlock);
        StringPart CardPowerratePart = new StringPart("CardPowerrate", CardPowerrate);
        StringPart CardGasPart = new StringPart("CardGas", CardGas);
        StringPart MakeTwoBookRoomPart = new StringPart("MakeTwoBookRoom", MakeTwoBookRoom);
        StringPart SatisfactionQualityPart = new StringPart("SatisfactionQuality", SatisfactionQuality);
        StringPart SatisfactionDesignPart = new StringPart("SatisfactionDesign", SatisfactionDesign);
        StringPart SatisfactionDeliveryPart = new StringPart("SatisfactionDelivery", SatisfactionDelivery);
        StringPart SatisfactionServePart = new StringPart("SatisfactionServe", SatisfactionServe);

        multipartBody.addPart(MeternumElectricPart);
        multipartBody.addPart(MeternumWateraPart);
        multipartBody.addPart(MeternumWaterbPart);
        multipartBody.addPart(MeternumWatercPart);
        multipartBody.addPart(MeternumGasPart);
        multipartBody.addPart(DoorKeyNumPart);
        multipartBody.addPart(CardAccessPart);
        multipartBody.addPart(CardDoorlockPart);
        multipartBody.addPart(CardPowerratePart);
        multipartBody.addPart(CardGasPart);
        multipartBody.addPart(MakeTwoBookRoomPart);
        multipartBody.addPart(SatisfactionQualityPart);
        multipartBody.addPart(SatisfactionDesignPart);
        multipartBody.addPart(SatisfactionDeliveryPart);
        multipartBody.addPart(SatisfactionServePart);


        // Body, method and listener are all set before executeAsync, since the request is handed
        // off as configured at that moment.
        stringRequest.setHttpBody(multipartBody);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //将相应体转化为对象
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // ResponseDataCode parses the body. State code 0 means success and observers get a
                // fixed success text; any other code forwards the server's error message.
                if (responseDataCode.mStateCode == 0) {
                    HouseDeliveryManager.this.setChanged();
                    HouseDeliveryManager.this.notifyObservers("交付成功!");
                } else {
                    HouseDeliveryManager.this.setChanged();
                    HouseDeliveryManager.this.notifyObservers(responseDataCode.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport or HTTP failures reach observers as the exception's toString text, the
                // same type as a server error message.
                super.onFailure(e, response);
                HouseDeliveryManager.this.setChanged();
                HouseDeliveryManager.this.notifyObservers(e.toString());
            }
        });

        // Returns immediately; the outcome reaches callers only through the observer notifications
        // in the listener.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * PkHouse is wrapped by HouseWaitCheckParameter and appended to the URL as its request string.
     * The POST carries no body.
     */
    public void requestData(String PkHouse) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/queryBeforeDeliveryData"
                + new HouseWaitCheckParameter(PkHouse).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.d(TAG, "onSuccess: " + s);
                HouseBeforeResponse houseBeforeResponse = new HouseBeforeResponse(s);
                // State code 0 hands observers the parsed HouseBeforeData; otherwise they get the
                // server's error message as a String.
                if (houseBeforeResponse.mStateCode == 0) {
                    HouseBeforeData roomBean = houseBeforeResponse.roomBean;
                    HouseDeliveryManager.this.setChanged();
                    HouseDeliveryManager.this.notifyObservers(roomBean);
                } else {
                    HouseDeliveryManager.this.setChanged();
                    HouseDeliveryManager.this.notifyObservers(houseBeforeResponse.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failure reports the exception text, so observers of requestData see
                // either a HouseBeforeData or a String.
                super.onFailure(e, response);
                HouseDeliveryManager.this.setChanged();
                HouseDeliveryManager.this.notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
