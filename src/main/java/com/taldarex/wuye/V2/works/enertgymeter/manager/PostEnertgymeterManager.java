/*
 * Uploads a batch of energy meter records in one multipart POST. Each record's photo and signature
 * paths go through addFilePart, which attaches the file as a "pic" part. The record's path is then
 * replaced by the attached file name, or by an empty string. The whole list is sent as JSON in the
 * record part, with the account and user ids. Results reach observers only as String messages, and
 * getInstance returns one shared instance.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.enertgymeter.bean.PostEnertgymeterInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Observable;

/**
 * 能源表计上传
 */

public class PostEnertgymeterManager extends Observable{

    /**
     * Created on the first getInstance call. The method is synchronized so that concurrent first
     * calls cannot each create an instance.
     */
    public static PostEnertgymeterManager mPostEnertgymeterManager;

    public static synchronized PostEnertgymeterManager getInstance(){
        if (mPostEnertgymeterManager == null) {
            mPostEnertgymeterManager = new PostEnertgymeterManager();
        }
        return mPostEnertgymeterManager;
    }

    /**
     * @return 文件名称
     */
    public String addFilePart(MultipartBody body, String path){
        try {
            if(!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    long len = file.length();
                    if (len > 0) {
                        body.addPart("pic", file, "image/jpeg");
                        return file.getName();
                    }
                }
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return "";
    }

    public void postData(final List<PostEnertgymeterInfo> infos){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/lsServer/updateTabAndroid";
        StringRequest request = new StringRequest(url);
        MultipartBody body = new MultipartBody();
        String accountcode = App.getMyApplication().getAccountCode();
        String userid = App.getMyApplication().getUserId_2();
        for (PostEnertgymeterInfo info : infos) {
            String srcfile = addFilePart(body, info.srcfile);
            String sign = addFilePart(body, info.sign);
            // The caller's objects are changed in place: after postData they hold file names, not
            // local paths.
            info.srcfile = srcfile;
            info.sign = sign;
        }
        String record = GsonUtils.getGsson().toJson(infos);
        body.addPart(new StringPart("accountcode", accountcode));
        body.addPart(new StringPart("userid", userid));
        body.addPart(new StringPart("record", record));
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String >() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                // Only a result equal to CODE_FAIL counts as failure, and observers then get the
                // server's message. A null result counts as success.
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult,ResponseData.CODE_FAIL)){
                    setChanged();
                    notifyObservers(responseData.mMsg);
                    return;
                }
                setChanged();
                notifyObservers("提交成功!");
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("能源表提交失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
