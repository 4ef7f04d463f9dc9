/*
 * Uploads house-inspection results to the property-management server and reports each outcome to
 * observers, never to the caller. One shared instance serves three requests: a multipart upload of
 * an issue with a compressed signature image and photos, a multipart pass confirmation with a
 * signature, and a form-encoded detail query. Each request is sent without blocking, and its
 * listener later calls notifyObservers. The payload type depends on the request and the outcome:
 * Integer 0, a String, or a RecheckFormListDetailBean. Observers must be registered before a
 * request is started, because a notification is never repeated.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.content.Context;
import android.text.TextUtils;

import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListDetailBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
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

public class HouseQuestionPostManager extends Observable{
    /**
     * Single instance created lazily by getInstance. Because every caller gets the same
     * Observable, each registered observer receives the notifications of all three requests,
     * whichever screen started them.
     */
    private static HouseQuestionPostManager houseInspectPassManager;

    /**
     * Synchronized so that two threads calling before the instance exists cannot each build one.
     */
    public synchronized static HouseQuestionPostManager getInstance(){
        if (houseInspectPassManager == null)
        {
            houseInspectPassManager  = new HouseQuestionPostManager();
        }
        return houseInspectPassManager;
    }

    /** 发送房屋检查过程中发现的问题信息*/
    public void postHouseQuestionInfo(Context context, String pk_inspectionbill, String pk_record, String pk_house, String ClientSign, String content, List<String> pathList ) {
        // Builds a multipart body in a fixed order: text fields, then the signature, then each
        // photo. pathList must not be null, since the for-each loop below would throw
        // NullPointerException.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addReformBills");
        MultipartBody addReformBillsPartBody  = new MultipartBody();

        addReformBillsPartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        addReformBillsPartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        addReformBillsPartBody.addPart(new StringPart("Pk_inspectionbill", pk_inspectionbill));
        addReformBillsPartBody.addPart(new StringPart("Pk_record", pk_record));
        addReformBillsPartBody.addPart(new StringPart("Pk_house", pk_house));
        addReformBillsPartBody.addPart(new StringPart("Content", content));
        // The signature image is compressed into the app's cache directory before upload. If the
        // compressed file cannot be opened, observers are notified of a failure and no request
        // is sent.
        try {
            File file = ImageCacheUtils.imageCompressor(ClientSign, ImageCacheUtils.getFileDir(context).getAbsolutePath());
            String fileName = file.getName();
            InputStreamPart reformBillspic = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpeg");
            // The signature's file name goes in its own ClientSign field, while the image itself
            // is sent under the same part name "pic" that the photos use below.
            addReformBillsPartBody.addPart(new StringPart("ClientSign", fileName));
            addReformBillsPartBody.addPart(reformBillspic);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            // setChanged must come before notifyObservers, because java.util.Observable skips
            // notification when the changed flag is not set. The same pairing precedes every
            // notification in these classes.
            setChanged();
            notifyObservers("\u8bf7\u6c42\u5931\u8d25!");
            return;
        }

        // Each photo adds a picName field followed by a pic part, in list order. Example: three
        // paths where the second file is missing give the signature plus two photo pairs, and the
        // request is still sent.
        for (String reformBillsPath : pathList) {
            try {
                File file = new File(reformBillsPath);
                // Missing or zero-length files are skipped without telling observers. A file that
                // cannot be opened here is only logged.
                if (file.exists() && file.length() > 0) {
                    String fileName = file.getName();

                    InputStreamPart reformBillspic = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpeg");
                    addReformBillsPartBody.addPart(new StringPart("picName", fileName));
                    addReformBillsPartBody.addPart(reformBillspic);
                }
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
        }
        request.setHttpBody(addReformBillsPartBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // A state code of 0 is passed on as the Integer 0 itself, while the other branches
                // pass String values. Observers therefore tell success from failure by the
                // payload's type.
                if (responseDataCode.mStateCode == 0 ) {
                    setChanged();
                    notifyObservers(responseDataCode.mStateCode);

                }else {
                    String errorCode = responseDataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errorCode);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("\u8bf7\u6c42\u5931\u8d25!");
            }
        });
        // Returns at once. The listener runs later, when the response or error arrives.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /** 发送通过信息*/
    public void requestHousePass(Context context, String PkInspectionBill, String PkInspectionRecord, String PkHouse, String ClientSign) {
        // Same flow as postHouseQuestionInfo, but only the signature is attached, with no separate
        // file-name field and no photos.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/passCheckHouse");
        MultipartBody parameter  = new MultipartBody();

        parameter.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        parameter.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        parameter.addPart(new StringPart("PkInspectionBill", PkInspectionBill));
        parameter.addPart(new StringPart("PkInspectionRecord", PkInspectionRecord));
        parameter.addPart(new StringPart("PkHouse", PkHouse));
        // If the compressed signature cannot be opened, observers are notified of a failure and
        // no request is sent.
        try {
            File file = ImageCacheUtils.imageCompressor(ClientSign, ImageCacheUtils.getFileDir(context).getAbsolutePath());
            String fileName = file.getName();

            InputStreamPart imagePart = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpeg");
            parameter.addPart(imagePart);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            setChanged();
            notifyObservers("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25!");
            return;
        }

        request.setHttpBody(parameter);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Unlike postHouseQuestionInfo, success and server-side failure are both reported
                // as fixed String messages, and the server's error text is not passed on.
                // Observers must compare string content to tell them apart.
                if (responseDataCode.mStateCode == 0 ) {
                    setChanged();
                    notifyObservers("\u9a8c\u623f\u901a\u8fc7");

                }else {
                    String errorCode = responseDataCode.mErrorMsg;
                    setChanged();
                    notifyObservers("\u8bbf\u95ee\u670d\u52a1\u5668\u5931\u8d25!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /** 获取问题详情信息*/
    public void getDetailData(String pkHouse, String pkInspectionBill, String pkInspectionItem) {
        // Sends its fields URL-encoded in the POST body rather than as multipart. It needs no
        // Context because no image is compressed.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/reformBillListDetail");
        LinkedList<NameValuePair> requestParms = new LinkedList<NameValuePair>();
        requestParms.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        requestParms.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        requestParms.add(new NameValuePair("pk_house", pkHouse));
        requestParms.add(new NameValuePair("pk_inspectionbill", pkInspectionBill));
        requestParms.add(new NameValuePair("pk_inspectionitem", pkInspectionItem));

        request.setHttpBody(new UrlEncodedFormBody(requestParms));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0 ) {
                    // Only on code 0 is the result text parsed with Gson into a
                    // RecheckFormListDetailBean, which becomes the notification payload.
                    RecheckFormListDetailBean recheckFormListDetailItemBean = GsonUtils.getGsson().fromJson(responseDataCode.result, RecheckFormListDetailBean.class);
                    setChanged();
                    notifyObservers(recheckFormListDetailItemBean);
                }else if (responseDataCode.mStateCode == 4 ) {
                    String errorCode = responseDataCode.mErrorMsg;
                    if (TextUtils.isEmpty(errorCode)){
                        errorCode = "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25!";
                    }
                    setChanged();
                    notifyObservers(errorCode);
                }else {
                    String errorCode = "\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519\uff01";
                    setChanged();
                    notifyObservers(errorCode);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
