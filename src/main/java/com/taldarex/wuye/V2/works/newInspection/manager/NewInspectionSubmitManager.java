/*
 * Uploads a batch of finished inspection bills. Only when the server answers with state code 0
 * does it remove those bills and their child rows from the LitePal database on the phone.
 * submitData builds the multipart body, opening one stream per photo path before anything is sent,
 * then runs the request asynchronously. The listener then either deletes the batch through
 * deleteLocal and notifies with no argument, or notifies with a String. Only the beans list
 * decides which local rows are deleted, so it has to describe the same bills as the JSON passed in
 * data.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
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

import org.litepal.crud.DataSupport;

/**
 * Uploads one batch of finished inspection bills as a multipart POST: AccountCode, UserId, the
 * bills as JSON in "data" and one "pic" part per photo path. On success the batch's local rows are
 * deleted and observers get no argument; on failure they get a String message.
 */
public class NewInspectionSubmitManager extends Observable {

    private static NewInspectionSubmitManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewInspectionSubmitManager() {
    }

    /**
     * There is a single shared instance, so every registered observer receives the result of every
     * batch.
     */
    public static synchronized NewInspectionSubmitManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewInspectionSubmitManager();
        }
        return mInstance;
    }

    /**
     * totalCount is the number of bills of the whole submission, of which this batch is a part.
     */
    public void submitData(String data, String photoPaths, final List<NewInspectionDetaileBean> beans, final int totalCount) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_INSPECTION_SUBMIT);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("data", data));
        // Paths are comma-separated and empty pieces are skipped, so "a.jpg,,b.jpg," yields two
        // pic parts. A null or empty string sends no photos.
        if (!TextUtils.isEmpty(photoPaths)) {
            for (String path : photoPaths.split(",")) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                // A missing file stops the whole submission before any request is made. Observers
                // get a failure message and nothing is deleted locally.
                try {
                    body.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpeg"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("提交失败");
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
                // totalCount is read only here, so the log shows how far a multi-batch submission
                // has got, e.g. 10/35.
                Log.i(TAG, "onSuccess: " + s + " (" + beans.size() + "/" + totalCount + ")");
                ResponseDataCode rcode = new ResponseDataCode(s);
                // Local rows are deleted before observers hear of the success. An observer that
                // reloads from the database on a null argument therefore no longer sees this
                // batch.
                if (rcode.mStateCode == 0) {
                    deleteLocal(beans);
                    setChanged();
                    notifyObservers();
                } else if (rcode.mStateCode == 4) {
                    setChanged();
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
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    // Submitted bills leave the phone with their points and items.
    private void deleteLocal(List<NewInspectionDetaileBean> beans) {
        for (NewInspectionDetaileBean bean : beans) {
            List<NewInspectionDetaileInfo> infos = bean.getDetile1();
            if (infos != null) {
                for (NewInspectionDetaileInfo info : infos) {
                    DataSupport.deleteAll(NewInspectionDetaileItem.class, "newinspectiondetaileinfo_id = ?", String.valueOf(info.getId()));
                    DataSupport.delete(NewInspectionDetaileInfo.class, info.getId());
                }
            }
            DataSupport.delete(NewInspectionDetaileBean.class, bean.getId());
        }
    }
}
