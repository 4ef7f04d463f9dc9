/*
 * Uploads one or more images for a work bill as a multipart POST together with the bill's form
 * fields. The result goes to the caller's UploadWorkBillManagerInterface rather than to Observable
 * observers. Each image is compressed by ImageCacheUtils before being streamed as a "pic" part.
 * The caller's stage string is passed back with every uploadSuccess or uploadFail call, so one
 * listener can tell stages apart. Preparation and transport failures also show a toast.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taldarex.wuye.Interface.UploadWorkBillManagerInterface;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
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
import java.util.ArrayList;
import java.util.List;

public class UploadWorkBillFilesManager {

    /**
     * Lazily created by the synchronized getInstance(). The class declares no constructor, so the
     * default public one also exists.
     */
    private static UploadWorkBillFilesManager filesManager;

    public static synchronized UploadWorkBillFilesManager getInstance() {
        if (filesManager == null) {
            filesManager = new UploadWorkBillFilesManager();
        }
        return filesManager;
    }

    /**
     * Wraps a single path in a list and delegates. Latitude, longitude and reason are passed as
     * empty strings, so no coordinate parts are added and reason_analysis is sent empty.
     */
    public void postUploadFileString(final Context context, String path, final UploadWorkBillManagerInterface manager, final String pk_bill, String finishSituation, String entityTypeId, final String stage) {
        List<String> imgPaths = new ArrayList<>();
        imgPaths.add(path);
        postUploadFile(context, imgPaths, manager, pk_bill, finishSituation, entityTypeId, stage, "", "", "");
    }

    public void postUploadFile(final Context context, List<String> imgPaths, final UploadWorkBillManagerInterface manager, final String pk_bill, String finishSituation, String entityTypeId, final String stage, String latitude, String longitude, String reason) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_UPLOAD_WORKBILLFILES_URL);
        stringRequest.setMethod(HttpMethods.Post);

        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("pk_bill", pk_bill));
        multipartBody.addPart(new StringPart("finishsituation", finishSituation));
        multipartBody.addPart(new StringPart("entitytypeid", entityTypeId));
        multipartBody.addPart(new StringPart("stage", stage));
        multipartBody.addPart(new StringPart("reason_analysis", reason));
        // Coordinates are sent only as a pair. If either one is null or empty, both are left out.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            multipartBody.addPart(new StringPart("latitude", latitude));
            multipartBody.addPart(new StringPart("longitude", longitude));
        }
        // Every file part shares the name pic, so the server receives repeated parts under one
        // name, in list order. An empty list sends the form fields alone.
        for (String imgPath : imgPaths) {
            try {
                File file = ImageCacheUtils.compressedPicture(imgPath);
                String fileName = file.getName();
                InputStreamPart file1 = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpeg");
                multipartBody.addPart(file1);
            } catch (Exception e) {
                e.printStackTrace();
                manager.uploadFail(stage);
                CommonToast.getInstance("文件资源未找到，请重新尝试").show();
                return;
            }
        }
        stringRequest.setHttpBody(multipartBody);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                ResponseData mResponseData = new ResponseData(s);
                // A body whose result code is null, or is anything other than CODE_OK, counts as
                // failure. uploadSuccess is called only for CODE_OK, and no toast is shown in
                // either case.
                if (mResponseData.mResult != null) {
                    if (Utils.isStringEquals(mResponseData.mResult, ResponseData.CODE_OK)) {
                        manager.uploadSuccess(stage);
                    } else {
                        manager.uploadFail(stage);
                    }

                } else {
                    manager.uploadFail(stage);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("请求失败", Toast.LENGTH_SHORT).show();
                manager.uploadFail(stage);
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
