/*
 * Posts a bill key, a reason, an added time and a set of pictures as one multipart request, then
 * reports the outcome to registered observers. The single shared instance is an Observable, so
 * callers register with addObserver before calling postMoreWorkTime. That method builds the text
 * fields for account, user, bill key, reason and time, compresses and attaches each picture, and
 * sends the request asynchronously. The listener later calls notifyObservers with no argument on
 * success, or with a String message on a server error code or a transport failure, so observers
 * tell success from failure by whether the argument is null.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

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
import java.util.List;
import java.util.Observable;

/**
 * <p>Description:  加班申请管理类 </p>
 */

public class MoreWorkTimeManager extends Observable{
    private static final String TAG = "MoreWorkTimeManager";

    /**
     * Created lazily on first use and shared by every caller for the life of the process.
     */
    private static MoreWorkTimeManager moreWorkTimeManager=null;

    /**
     * Synchronized so that two threads calling at once cannot each build their own instance.
     */
    public static synchronized MoreWorkTimeManager getInstance(){
        if(moreWorkTimeManager==null){
            moreWorkTimeManager= new MoreWorkTimeManager();
        }
        return moreWorkTimeManager;
    }

    /**
     * 上传加班信息
     * @param billPk 审批单据Pk
     * @param Reason 原因
     * @param AddTime 加班时长
     * @param pictureList 图片文件
     */
    public void postMoreWorkTime(String billPk,
                                 String Reason, String AddTime,
                                 List<String> pictureList){

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_TIME);
        // pictureList must not be null, since its size is read here before anything is sent; an
        // empty list sends only the text fields.
        Log.i(TAG, "postMoreWorkTime:图片list "+pictureList.size());
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(
                new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(
                new StringPart("UserID", App.getMyApplication().getUserId_2()));
        //审批单据Pk
        multipartBody.addPart(
                new StringPart("Pk_bill", billPk));
        //原因
        multipartBody.addPart(
                new StringPart("Reason", Reason));
        //加班时长
        multipartBody.addPart(
                new StringPart("AddTime", AddTime));

        // Each path is compressed by ImageCacheUtils into a file and attached as a part named pic
        // with type image/jpeg, so every picture shares that part name.
        for(String br : pictureList){
            File file = ImageCacheUtils.compressedPicture(br);
            InputStreamPart inputStreamPart = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                String name = file.getName();
                inputStreamPart = new InputStreamPart(
                        "pic",
                        fileInputStream,
                        name, "image/jpeg");
            } catch (FileNotFoundException e) {
                // A file that cannot be opened prints its stack trace instead of stopping the
                // loop.
                e.printStackTrace();
            }
            if (inputStreamPart != null) {
                multipartBody.addPart(inputStreamPart);
            }
        }

        request.setMethod(HttpMethods.Post).setHttpBody(multipartBody);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // 数据回调
                Log.d(TAG,"onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A state code of 0 counts as success; any other code forwards the server's error
                // message as the notify argument.
                if(dataCode.mStateCode == 0){
                    // setChanged must come before notifyObservers, or Observable drops the
                    // notification.
                    setChanged();
                    notifyObservers();
                }else{
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }

        });

        // executeAsync returns at once, so results reach callers only through the observer
        // callbacks.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
