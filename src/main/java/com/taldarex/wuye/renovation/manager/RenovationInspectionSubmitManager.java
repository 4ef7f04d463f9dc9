/*
 * Uploads inspection results as one multipart POST. The body carries the account code, the user
 * id, the records text and one "pic" part per comma-separated local file path that opens (a missing
 * file is left out). The server reply is parsed into a state code, and observers are notified with
 * no argument on success or with a
 * message string for every other outcome, including network failure. getInstance returns the
 * single shared instance that observers register on.
 */
package com.taldarex.wuye.renovation.manager;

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

public class RenovationInspectionSubmitManager extends Observable {
    private static RenovationInspectionSubmitManager mRenovationInspectionManager;

    public static synchronized RenovationInspectionSubmitManager getInstance() {
        if (mRenovationInspectionManager == null)
            mRenovationInspectionManager = new RenovationInspectionSubmitManager();

        return mRenovationInspectionManager;
    }

    /**
     * records is sent unchanged. pic is a comma-separated list of file paths: for "a.jpg,,b.jpg,"
     * split gives a.jpg, an empty entry and b.jpg, because trailing empties are dropped, and the
     * empty entry is skipped, leaving two picture parts.
     */
    public void getRenovationInspectionDate(String records, String pic) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/FixtureUploadAndAddChange");
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("records", records));
        String[] paths =  pic.split(",");
        for (int i = 0; i < paths.length; i++) {
            if (TextUtils.isEmpty(paths[i])){
                continue;
            }
            File  file = new File(paths[i]);
            InputStreamPart inputStreamPart = null;
            try {
                // The stream is opened here and handed to the part; this method never closes it,
                // so its lifetime follows the request body.
                FileInputStream stream = new FileInputStream(file);
                // Every part is labelled image/jpeg whatever the file's real format.
                inputStreamPart = new InputStreamPart("pic",stream,file.getName(),"image/jpeg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (inputStreamPart != null) {
                multipartBody.addPart(inputStreamPart);
            }
        }

        request.setHttpBody(multipartBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // State code 0 means success and is notified with no argument, so observers can
                // tell it apart from the string error cases.
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(!TextUtils.isEmpty(responseDataCode.mErrorMsg) ? responseDataCode.mErrorMsg : "数据出错，请联系维护人员！");
                } else {
                    setChanged();
                    notifyObservers("数据出错，请联系维护人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A network failure sends its own fixed message string.
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
