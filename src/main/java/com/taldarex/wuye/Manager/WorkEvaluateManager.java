/*
 * Submits a customer's evaluation of a work order as a multipart POST: timeliness, level,
 * attitude, comment and an optional signature image. body() builds the parts both public overloads
 * share, and post() sends them. The fee overload adds material, labour, other, total and
 * payment-way parts, then targets the client-sign action. The plain overload targets the
 * evaluation endpoint. The callback gets the raw reply on any HTTP success, with no result code
 * checked here, and fail() on a transport failure.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 客户评价: ratings, comment and the customer's signature picture of a finished work order; with
 * fees (paid customer-area repairs) it also makes the charge bill. The raw answer goes to success.
 */
public class WorkEvaluateManager {

    /**
     * success receives the unparsed reply, so each caller must read the result code itself.
     */
    public interface WorkEvaluate {
        void success(String result);

        void fail();
    }

    private static WorkEvaluateManager workEvaluateManager;

    public static synchronized WorkEvaluateManager getInstance() {
        if (workEvaluateManager == null) {
            workEvaluateManager = new WorkEvaluateManager();
        }
        return workEvaluateManager;
    }

    /** With fees: material, labour, other and total, and who pays. */
    public void postWorkEvaluate(String materialfee, String workfee, String otherfee, String total, String pk_bill,
                                 String time, String level, String attitude, String signPath, String content,
                                 String paymentWay, WorkEvaluate callBack) {
        // The shared parts go first and the fee parts are appended after them. The amounts are
        // sent exactly as the strings passed in.
        MultipartBody body = body(pk_bill, time, level, attitude, signPath, content);
        body.addPart(new StringPart("materialfee", materialfee));
        body.addPart(new StringPart("workfee", workfee));
        body.addPart(new StringPart("otherfee", otherfee));
        body.addPart(new StringPart("totalfee", total));
        body.addPart(new StringPart("paymentway", paymentWay));
        // The fee variant goes to the client-sign action, not to the plain evaluation endpoint.
        post(ApiContant.REQUEST_CLIENT_SIGN_ACTION, body, callBack);
    }

    public void postWorkEvaluate(String pk_bill, String time, String level, String attitude, String signPath,
                                 String content, WorkEvaluate callBack) {
        // Without fees, only the shared parts are sent.
        post(ApiContant.REQUEST_EVALUATE_LIST_URL, body(pk_bill, time, level, attitude, signPath, content), callBack);
    }

    private MultipartBody body(String pk_bill, String time, String level, String attitude, String signPath, String content) {
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_bill", pk_bill));
        // The time argument travels under the field name "timely".
        body.addPart(new StringPart("timely", time));
        body.addPart(new StringPart("level", level));
        body.addPart(new StringPart("attitude", attitude));
        body.addPart(new StringPart("content", content));
        // A null or empty path adds no picture part, and the evaluation is sent without a
        // signature.
        if (!TextUtils.isEmpty(signPath)) {
            // The image is compressed first. The uploaded part is the compressed file, named after
            // that file and labelled image/jpeg.
            File file = ImageCacheUtils.compressedPicture(signPath);
            try {
                body.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpeg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    private void post(String path, MultipartBody body, final WorkEvaluate callBack) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                // The whole response string is passed on unchanged.
                callBack.success(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                callBack.fail();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
