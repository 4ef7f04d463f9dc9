/*
 * Posts a return-visit record for a work order to the server as a multipart form and reports the
 * outcome to registered observers. Callers take the single shared instance, register as observers,
 * then call requestData. The request runs asynchronously, and the listener later calls setChanged
 * and notifyObservers. A null observer argument means the server accepted the record; a String
 * argument carries a message to show on failure.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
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
import java.io.InputStream;
import java.util.Observable;

public class ReturnVisitSubmitManager extends Observable{
    /**
     * Holds the lazily created shared instance, so observers registered on it stay registered
     * across calls.
     */
    private static ReturnVisitSubmitManager returnVisitListActionManager;

    private ReturnVisitSubmitManager() {

    }

    public static ReturnVisitSubmitManager getInstance() {
        if (returnVisitListActionManager == null) {
            returnVisitListActionManager = new ReturnVisitSubmitManager();
        }
        return returnVisitListActionManager;
    }

    /**
     * Every value is sent as a string form field. pictureAddress is optional: when it is null or
     * empty, no picture part is added.
     */
    public void requestData(String id,String orderType,String visitType,String visitWay,String visitTime,String satisfied,String timely,String attitue,String message,String pictureAddress) {

        StringRequest mr = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addClientVisitRecord");
        mr.setMethod(HttpMethods.Post);

        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("userId", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("accountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("Pk_bill", id));
        multipartBody.addPart(new StringPart("BillType", orderType));
        multipartBody.addPart(new StringPart("VistType", visitType));
        multipartBody.addPart(new StringPart("VisitWay", visitWay));
        multipartBody.addPart(new StringPart("VisitTime", visitTime));
        multipartBody.addPart(new StringPart("Satisfied", satisfied));
        multipartBody.addPart(new StringPart("Timely", timely));
        multipartBody.addPart(new StringPart("Attitude", attitue));
        multipartBody.addPart(new StringPart("Content", message));
        // The picture is compressed first, and the compressed file is what gets uploaded.
        if (!TextUtils.isEmpty(pictureAddress)) {
            //压缩图片
            File compressPic = ImageCacheUtils.compressedPicture(pictureAddress);
            InputStream is = null;
            try {
                is = new FileInputStream(compressPic);
                String name = compressPic.getName();
                // Keeps the text before the first "jpeg" and appends "jpg", so "abc.jpeg" becomes
                // "abc.jpg". A name without "jpeg" just gets "jpg" appended, so "abc.png" becomes
                // "abc.pngjpg".
                String fileName = name.split("jpeg")[0] + "jpg";
                multipartBody.addPart(new InputStreamPart("pic", is, fileName, "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        mr.setHttpBody(multipartBody);
        mr.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW", "onSuccess: "+data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // State code 0 means success, and observers get no argument. Otherwise they get
                // the server's message, or a fixed default message when that is empty.
                if (responseDataCode.mStateCode == 0) {
                    // Observable notifies nobody unless setChanged is called before each
                    // notifyObservers.
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "提交失败" : responseDataCode.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures also reach observers as a String message, in the same form as
                // a server rejection.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        // Returns at once; the result arrives later through the listener set above.
        LiteHttpManager.getInstance().executeAsync(mr);
    }
}
