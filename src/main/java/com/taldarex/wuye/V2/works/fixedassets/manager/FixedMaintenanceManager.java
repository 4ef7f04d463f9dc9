/*
 * Uploads maintenance records and asset photos for a fixed asset, and pages through its
 * maintenance history, reporting outcomes to Observable observers. A single shared instance comes
 * from getInstnce, so every observer attached to it receives the notifications of every request
 * made through it. The two upload methods build multipart POST bodies holding account and user
 * fields plus compressed JPEG images. The history query posts URL-encoded form fields and parses
 * the result into a FixedMaintenanceOutBean. All requests run asynchronously through
 * LiteHttpManager, and their listeners notify observers with either a String message or the parsed
 * bean.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceOutBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class FixedMaintenanceManager extends Observable {
    public static FixedMaintenanceManager fixedMaintenanceManager;
    /**
     * Log tag used by requestList's logging.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Creates the instance lazily. The method is synchronized, so concurrent first calls still
     * produce one instance, and later calls return that same object.
     */
    public static synchronized FixedMaintenanceManager getInstnce(){
        if (fixedMaintenanceManager == null) {
            fixedMaintenanceManager = new FixedMaintenanceManager();
        }
        return fixedMaintenanceManager;
    }

    /**
     * 维护记录
     *
     * @param fixedAssetId        固定资产ID
     * @param maintenanceContent 维护内容
     * @param maintenanceDate    维护日期
     * @param title              未使用
     * @param pathList           图片路径
     */
    public void addMaintenance(String fixedAssetId, String maintenanceContent, String maintenanceDate,String title, List<String> pathList) {
        // Multipart upload of one maintenance record and its images. Observers receive a String in
        // every case: a success text, the server's message, or a network-failure text.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/addMaintenanceHistory");
        MultipartBody httpBody = new MultipartBody();
        StringPart codePart = new StringPart("AccountCode", App.getMyApplication().getAccountCode());
        httpBody.addPart(codePart);
        StringPart idPart = new StringPart("UserID",  App.getMyApplication().getUserId_2());
        httpBody.addPart(idPart);
        // pk_psn carries the same user id as UserID.
        StringPart namePart = new StringPart("pk_psn",  App.getMyApplication().getUserId_2());
        httpBody.addPart(namePart);

        StringPart fixedAssetIdPart = new StringPart("fixedassetid", fixedAssetId);
        httpBody.addPart(fixedAssetIdPart);

        StringPart maintenanceContentPart = new StringPart("maintenanceContent", maintenanceContent);
        httpBody.addPart(maintenanceContentPart);



        StringPart maintenanceDatePart = new StringPart("maintenanceDate", maintenanceDate);
        httpBody.addPart(maintenanceDatePart);

        StringBuffer name = new StringBuffer();
        // pathList must not be null. Each path is compressed, opened and attached; paths whose
        // file cannot be opened are skipped.
        for (String fileName : pathList) {
            File file = ImageCacheUtils.imageCompressor(App.mContext, fileName);
            InputStreamPart inputStreamPart = null;
            try {
                FileInputStream is = new FileInputStream(file);
                // The file name is cut at the first "jpeg" and "jpg" is appended, so "IMG_2.jpeg"
                // becomes "IMG_2.jpg".
                String file_name = file.getName().split("jpeg")[0] + "jpg";
                inputStreamPart = new InputStreamPart(file_name, is, file_name, "image/jpg");
                name.append(file_name).append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A skipped file adds no part and no name, which keeps pictureNames in step with
                // the attached images.
                continue;
            }
            httpBody.addPart(inputStreamPart);
        }
        // Only sent when at least one image was attached; the trailing comma is removed, giving
        // for example "a.jpg,b.jpg".
        if (name.length() > 0) {
            StringPart pictureNames = new StringPart("pictureNames", name.substring(0, name.length() - 1));
            httpBody.addPart(pictureNames);
        }
        // The POST method and the body are set in one chained call on the value setMethod returns.
        request.setMethod(HttpMethods.Post).setHttpBody(httpBody);

        request.setHttpListener(new HttpListener<String>() {
            // State code 0 reaches observers as "提交成功"; any other gives the server's message.
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                setChanged();
                notifyObservers(responseDataCode.mStateCode == 0 ? "提交成功" : responseDataCode.mErrorMsg);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Pages through the maintenance history of one asset. On state 0, observers receive one
     * FixedMaintenanceOutBean built from the result field.
     */
    public void requestList(String currenPage,String pageSize,String fixedAssetId) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/queryMaintenanceHistory");

        List<NameValuePair> list = new LinkedList<NameValuePair>();
        // Sends the user id under the key UserId, while the upload methods use UserID.
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("currenpage", currenPage));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("fixedassetid", fixedAssetId));

        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                Log.i(TAG, "onSuccess: "+data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: "+data);
                    // The result is parsed as a single FixedMaintenanceOutBean object, not as a
                    // list.
                    FixedMaintenanceOutBean fixedMaintenanceBean = GsonUtils.getGsson().fromJson(
                            responseDataCode.result,FixedMaintenanceOutBean.class);

                    setChanged();
                    notifyObservers(fixedMaintenanceBean);
                } else {
                    // A non-zero state only shows a toast and notifies no observer, so a screen
                    // waiting on this page gets no callback in that case.
                    CommonToast.getInstance("网络请求失败!").show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                // The network-failure text here differs from the one sent by the upload methods,
                // so an observer matching on exact strings must allow for both.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

   /**
    * Multipart upload of photos for an asset. Unlike addMaintenance, it sends no pk_psn or
    * maintenance fields, only the account, user and asset id plus the images.
    */
   public void addPhoto(String fixedAssetId,List<String> pathList){
       StringRequest request = new StringRequest(ApiContant.getPmAddress()
               + "/LsInterfaceServer/phoneServer/fixedassetPictureUploadServlet");
       MultipartBody httpBody = new MultipartBody();
       StringPart codePart = new StringPart("AccountCode", App.getMyApplication().getAccountCode());
       httpBody.addPart(codePart);
       StringPart idPart = new StringPart("UserID",  App.getMyApplication().getUserId_2());
       httpBody.addPart(idPart);

       StringPart fixedAssetIdPart = new StringPart("fixedassetid", fixedAssetId);
       httpBody.addPart(fixedAssetIdPart);

       StringBuffer name = new StringBuffer();
       // Same compress, rename and skip-on-FileNotFoundException loop as in addMaintenance; an
       // empty list sends the ids alone.
       for (String fileName : pathList) {
           File file = ImageCacheUtils.imageCompressor(App.mContext, fileName);
           InputStreamPart inputStreamPart = null;
           try {
               FileInputStream is = new FileInputStream(file);
               String file_name = file.getName().split("jpeg")[0] + "jpg";
               inputStreamPart = new InputStreamPart(file_name, is, file_name, "image/jpg");
               name.append(file_name).append(",");
           } catch (FileNotFoundException e) {
               e.printStackTrace();
               continue;
           }
           httpBody.addPart(inputStreamPart);
       }
       if (name.length() > 0) {
           // The comma-joined names of the attached images, with the last comma dropped.
           StringPart pictureNames = new StringPart("pictureNames", name.substring(0, name.length() - 1));
           httpBody.addPart(pictureNames);
       }
       request.setMethod(HttpMethods.Post).setHttpBody(httpBody);

       request.setHttpListener(new HttpListener<String>() {
           // As in addMaintenance, state code 0 is reported as "上传成功" and any other gives the
           // server's message.
           @Override
           public void onSuccess(String data, Response<String> r) {
               super.onSuccess(data, r);
               ResponseDataCode responseDataCode = new ResponseDataCode(data);
               setChanged();
               notifyObservers(responseDataCode.mStateCode == 0 ? "上传成功" : responseDataCode.mErrorMsg);
           }

           @Override
           public void onFailure(HttpException e, Response<String> r) {
               super.onFailure(e, r);
               setChanged();
               notifyObservers("网络请求失败，请稍后重试！");
           }
       });
       LiteHttpManager.getInstance().executeAsync(request);
    }

}
