/*
 * Sends rectification orders to the server in one multipart POST. The request carries the account
 * code, user id and the records JSON as string parts, then one "pic" file part per photo path. The
 * reply is read as ResponseDataCode. Each outcome gives observers one string: 上传成功! when StateCode
 * is 0, the server's ErrorMsg or 上传失败! otherwise, and a fixed network message when the request
 * fails.
 */
package com.taldarex.wuye.renovation.manager;

import android.text.TextUtils;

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
 * Uploads finished renovation rectification orders with their photos as one multipart POST.
 * Observers get "上传成功!" on success, otherwise another message string.
 */
public class RenovationRecordsSubmitManager extends Observable {
    private static RenovationRecordsSubmitManager mRenovationRecordsSubmitManager;

    public static synchronized RenovationRecordsSubmitManager getInstance() {
        if (mRenovationRecordsSubmitManager == null)
            mRenovationRecordsSubmitManager = new RenovationRecordsSubmitManager();

        return mRenovationRecordsSubmitManager;
    }

    /**
     * records is the JSON list of orders; pic the photo paths joined with commas.
     */
    public void submitRecords(String records, String pic) {
        // pic must not be null, since it is split directly. An empty pic splits into one empty
        // piece, which is skipped, so the request carries no photos. For "a.jpg,,b.jpg" the loop
        // adds two pic parts and skips the empty middle piece.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.RENOCATION_RECORDS_COMMIT_URL);
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("records", records));
        for (String path : pic.split(",")) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            try {
                // Each photo goes under the same part name pic, with content type image/jpeg
                // whatever the file is. The file name comes from the path, and the stream is
                // opened here, before the request runs.
                multipartBody.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpeg"));
            } catch (FileNotFoundException e) {
                // A photo that is gone is left out.
                e.printStackTrace();
            }
        }
        request.setHttpBody(multipartBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Called once before either branch, because Observable.notifyObservers does
                // nothing unless the changed flag is set.
                setChanged();
                // A reply that is not JSON keeps mStateCode at -1 and sets mErrorMsg to 数据解析失败, so
                // observers get that text rather than 上传失败!.
                if (responseDataCode.mStateCode == 0) {
                    notifyObservers("上传成功!");
                } else {
                    notifyObservers(!TextUtils.isEmpty(responseDataCode.mErrorMsg) ? responseDataCode.mErrorMsg : "上传失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
