/*
 * Builds and sends a batch of new work orders as one multipart POST, and separately fetches a
 * picture compression quality into ImageCacheUtils.quality. postNewOrders turns each order into a
 * JSON object collected into a BillDatas field, attaches each order's compressed images as pic
 * parts, and queues the request through LiteHttpManager. Upload results reach Observers registered
 * on the single shared instance: the Integer state code 0 on success, otherwise a String message.
 * getPictureCompressionRatio writes its result into the static quality field and notifies no
 * observer.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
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
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrdersPostManager extends Observable {

    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();
    public static NewOrdersPostManager newOrdersPostManager;

    /**
     * Lazily creates the shared instance, and is synchronized so concurrent first calls cannot
     * create two. Observers must be added to this instance to receive upload results.
     */
    public synchronized static NewOrdersPostManager getInstance() {
        if (newOrdersPostManager == null) {
            newOrdersPostManager = new NewOrdersPostManager();
        }
        return newOrdersPostManager;
    }

    /**
     * Same as the two-argument form with no asset card, so each order sends its own Pk_house.
     */
    public void postNewOrders(List<NewWorkOrderBean> list) {
        postNewOrders(list, null);
    }

    /**
     * Pk_assetscard, when non-empty, is written into every order of the batch in place of
     * Pk_house. The body, including image compression, is built on the calling thread before the
     * request is queued; only the network call is asynchronous.
     */
    public void postNewOrders(List<NewWorkOrderBean> list, final String Pk_assetscard) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/batchUploadWorkBillsByPhone");
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(setBodyData(list, Pk_assetscard));//设置请求数据

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "setBodyData: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Observers must check the argument's type: the Integer 0 means success, while a
                // String carries the server's error message.
                if (responseDataCode.mStateCode == 0) {
                    // setChanged is required before each notifyObservers, otherwise Observable
                    // skips the notification.
                    setChanged();
                    notifyObservers(responseDataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures also arrive as a String, like server errors; the message can
                // be null when the exception carries none.
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * AccountCode and UserID come from the application object. BillDatas is added last, after all
     * image parts, as a JSON array with one object per order in list order; an empty list yields
     * "[]" and no image parts.
     */
    private MultipartBody setBodyData(List<NewWorkOrderBean> orderBeanList, String Pk_assetscard) {
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        JSONArray array = new JSONArray();
        for (NewWorkOrderBean newWorkOrderBean : orderBeanList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("HouseName", newWorkOrderBean.getOrderLocation());
                jsonObject.put("Content", newWorkOrderBean.getContent());
                jsonObject.put("Pk_stdjob", newWorkOrderBean.getPk_stdjob());
                jsonObject.put("ServiceType", newWorkOrderBean.getServicetype());
                jsonObject.put("MaintenanceType", newWorkOrderBean.getMaintenancetype());
                // A null or empty source type is sent as "0".
                String sourceID = newWorkOrderBean.getReportSourceType();
                if (TextUtils.isEmpty(sourceID)) {
                    jsonObject.put("ReportSourceType", "0");
                } else {
                    jsonObject.put("ReportSourceType", sourceID);
                }

                jsonObject.put("ReportSourceID", newWorkOrderBean.getReportSourceID());
                jsonObject.put("Busidate", newWorkOrderBean.getBusidate());
                jsonObject.put("Dueservtime", newWorkOrderBean.getDueservtime());
                jsonObject.put("ImageNames", newWorkOrderBean.getImageNames());
                jsonObject.put("Pk_project", newWorkOrderBean.getPk_project());

                jsonObject.put("Pk_build", newWorkOrderBean.getPk_build());
                jsonObject.put("Pk_unit", newWorkOrderBean.getPk_unit());
                jsonObject.put("Pk_floor", newWorkOrderBean.getPk_floor());

                // 设备
                if (!TextUtils.isEmpty(Pk_assetscard)) {
                    jsonObject.put("Pk_assetscard", Pk_assetscard);
                    Log.i(TAG, "Pk_assetscard: " + Pk_assetscard);
                } else {
                    jsonObject.put("Pk_house", newWorkOrderBean.getPk_house());

                }

                jsonObject.put("Urgency", newWorkOrderBean.getUrgency());

                jsonObject.put("Isrepair", newWorkOrderBean.getIsrepair());
                jsonObject.put("pk_inspectionbill", newWorkOrderBean.getPk_inspectionbill());
                jsonObject.put("telephone", newWorkOrderBean.getTelephone());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //设置post工单对象的json
            array.put(jsonObject);

            List<String> paths = newWorkOrderBean.getImgpath();
            for (String path : paths) {
                try {
                    // 生成压缩后的临时文件用来上传
                    File copyFile = ImageCacheUtils.compressedPicture(path);
                    String fileName = copyFile.getName();
                    // Rewrites the extension: "IMG_1.jpeg" splits to "IMG_1." and becomes
                    // "IMG_1.jpg".
                    fileName = fileName.split("jpeg")[0] + "jpg";
                    InputStreamPart inputStreamPart = new InputStreamPart("pic", new FileInputStream(copyFile), fileName, "image/jpeg");
                    multipartBody.addPart(inputStreamPart);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG, "setBodyData: " + array.toString());
        multipartBody.addPart(new StringPart("BillDatas", array.toString()));
        return multipartBody;
    }

    /**
     * Posts to the compression-ratio endpoint and stores the returned value in
     * ImageCacheUtils.quality; on a transport failure or a non-zero state code the value stays
     * unchanged.
     */
    public void getPictureCompressionRatio() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.PICTURE_COMPRESSION_RATIO);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    try {
                        // Accepts only whole numbers from 1 to 100: "80" sets 80, while an empty
                        // result, "0" or "150" set 50, and text such as "8.5" throws
                        // NumberFormatException and also sets 50.
                        if (TextUtils.isEmpty(responseDataCode.result)) {
                            ImageCacheUtils.quality = 50;
                        } else {
                            long cur_ = Long.parseLong(responseDataCode.result);
                            if (cur_ >= 1 && cur_ <= 100) {
                                ImageCacheUtils.quality = (int) cur_;
                            } else {
                                ImageCacheUtils.quality = 50;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ImageCacheUtils.quality = 50;
                    }
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
