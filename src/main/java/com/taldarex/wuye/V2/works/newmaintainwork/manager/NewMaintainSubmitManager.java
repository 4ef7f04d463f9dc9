/*
 * Uploads the result of a finished maintenance job, together with its photos, and reports the
 * outcome through a shared observable singleton. request builds a multipart body, attaches one
 * file stream per listed photo, and only then posts it without blocking. If a photo cannot be
 * opened, observers get the failure text immediately and no request is sent. Otherwise the
 * listener sends one notification: a null argument when the state code is 0, and a String message
 * in every other case.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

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
 * Uploads finished maintenance equipment as a multipart POST: AccountCode, UserId, the equipment
 * as JSON in "data" and one "pic" part per photo path. Observers get no argument on success, or a
 * String message.
 */
public class NewMaintainSubmitManager extends Observable {

    /**
     * Every caller shares this instance, so an observer registered on any screen receives each
     * submit result.
     */
    private static NewMaintainSubmitManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainSubmitManager() {
    }

    public static synchronized NewMaintainSubmitManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainSubmitManager();
        }
        return mInstance;
    }

    /**
     * photoPaths is a comma-separated list of file paths; when it is null or empty, only the three
     * text parts are sent.
     */
    public void request(String data, String photoPaths) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_MAIN_SUBMIT);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("data", data));
        if (!TextUtils.isEmpty(photoPaths)) {
            // Empty entries are skipped, so "a.jpg,,b.jpg" yields two pic parts. Every part uses
            // the same field name "pic" and is labelled image/jpeg whatever the file extension.
            for (String path : photoPaths.split(",")) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                try {
                    // FileInputStream opens the file at this point, so a missing path fails here,
                    // before anything has been sent.
                    body.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpeg"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("提交失败");
                    // Returning here skips executeAsync, so observers get exactly one failure
                    // notification and the upload never starts.
                    return;
                }
            }
        }
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    setChanged();
                    // No body is parsed on success; observers receive null.
                    notifyObservers();
                } else if (rcode.mStateCode == 4) {
                    setChanged();
                    // Code 4 shows the server's message, falling back to the submit-failed text
                    // used in the other branches instead of the network one.
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "提交失败" : rcode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("提交失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Only transport failures report the network failure text; every server-side
                // rejection says the submit failed.
                notifyObservers("网络请求失败!");
            }
        });
        // Called only after every photo part has been added, so the body is complete before it is
        // sent.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
