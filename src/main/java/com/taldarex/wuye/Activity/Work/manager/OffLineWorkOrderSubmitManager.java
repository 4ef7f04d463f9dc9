/*
 * Uploads an offline-completed work order as one multipart POST. Helper methods build each stage's
 * JSON string: sign-in, maintenance begin and end, waiting begin and end, and customer
 * confirmation. Each string holds skip, handle_time and a files array of path base names.
 * requestSubmit places those strings under fixed keys in an "infos" part, adds account, user, bill
 * and entity-type fields, attaches each compressed image as a "pic" part, and sends the request
 * asynchronously. The two requestSubmit overloads differ only in how the result comes back: one
 * uses a weakly referenced OffLineSubmitResult that also receives the file list and detail item,
 * and the other uses a strongly held OffLineSubmitCallBack.
 */
package com.taldarex.wuye.Activity.Work.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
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
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffLineWorkOrderSubmitManager {
    /**
     * Created lazily and shared by all callers. The class holds no other state, so one instance
     * serves every submission.
     */
    private static OffLineWorkOrderSubmitManager offLineWorkOrderSubmit;

    private OffLineWorkOrderSubmitManager() {
    }

    /**
     * Synchronized so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized OffLineWorkOrderSubmitManager getInstance() {
        if (offLineWorkOrderSubmit == null) {
            offLineWorkOrderSubmit = new OffLineWorkOrderSubmitManager();
        }
        return offLineWorkOrderSubmit;
    }

    /**
     * Result interface for the strong-reference overload of requestSubmit.
     */
    public interface OffLineSubmitCallBack {
        void OffLineSubmitSuccess();

        void OffLineSubmitFail(String msg);
    }
    /**
     * The weak reference lets the caller be garbage-collected while the upload is in flight. If it
     * has been collected, the result is dropped silently. fileNames and detailItem are handed back
     * unchanged so the caller can act on the submitted order.
     */
    public void requestSubmit(
            final WeakReference<OffLineSubmitResult> weakReference,
            String pk_bill,
            String entitytypeid,
            String signJson,
            String mainBeginJson,
            String waitBeginJson,
            String waitEndJson,
            String mainEndJson,
            String customerConfiguration,
            final List<String> fileNames,
            final WorkOrderDetailItem detailItem) {
        // The URL carries no parameters. Everything travels in the multipart body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_OFFLINE_WORK_ORDER_SUBMIT);
        MultipartBody multipartBody = new MultipartBody();
        //添加参数
        multipartBody.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("pk_bill", pk_bill));
        multipartBody.addPart(new StringPart("entitytypeid", entitytypeid));
        // Each stage value is put as a string, not a nested object, so infos holds escaped JSON
        // inside JSON. For example, wo_sign becomes "wo_sign":"{\"skip\":...}".
        JSONObject jsonObject = new JSONObject();
        LogUtils.d("LYW", "requestSubmit: signJson" + signJson);
        LogUtils.d("LYW", "requestSubmit: mainBeginJson" + mainBeginJson);
        LogUtils.d("LYW", "requestSubmit: waitBeginJson" + waitBeginJson);
        LogUtils.d("LYW", "requestSubmit: waitEndJson" + waitEndJson);
        LogUtils.d("LYW", "requestSubmit: mainEndJson" + mainEndJson);
        LogUtils.d("LYW", "requestSubmit: customerConfigration" + customerConfiguration);
        // Keys are literals and values are strings, so the catch is not expected to run. With
        // Android's JSONObject, putting a null string removes that key, so a null stage is simply
        // left out of infos.
        try {
            jsonObject.put("wo_sign", signJson);
            jsonObject.put("maintenance_begin", mainBeginJson);
            jsonObject.put("waiting_begin", waitBeginJson);
            jsonObject.put("waiting_end", waitEndJson);
            jsonObject.put("maintenance_end", mainEndJson);
            jsonObject.put("customer_confirmation", customerConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("LYW", "objectString---" + jsonObject.toString());
        multipartBody.addPart(new StringPart("infos", jsonObject.toString()));
        // A file that cannot be opened is logged and skipped, and the request is still sent with
        // fewer pictures. An empty list sends no pic parts.
        for (String fileName : fileNames) {
            try {
                File file = ImageCacheUtils.compressedPicture(fileName);
                String fileName2 = file.getName();
                // Every image uses the same part name, "pic", and a fixed image/jpeg type. The
                // part name is the base name of the compressed file, which may differ from the
                // name in the source path.
                multipartBody.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName2, "image/jpeg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        request.setMethod(HttpMethods.Post).setHttpBody(multipartBody);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.d("LYW", "onSuccess: requestSubmit" + data);
                // A state code of 0 means success. Any other code passes the server's error
                // message to the failure method.
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // The referent is fetched at callback time because it may have been cleared during
                // the upload.
                OffLineSubmitResult offLineSubmitResult = weakReference.get();
                if (offLineSubmitResult != null) {
                    if (responseDataCode.mStateCode == 0) {
                        offLineSubmitResult.OffLineSubmitSuccess(fileNames, detailItem);
                    } else {
                        offLineSubmitResult.OffLineSubmitFail(responseDataCode.mErrorMsg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException ex, Response<String> response) {
                super.onFailure(ex, response);
                // Transport failures report the exception's message as the failure text.
                Log.d("LYW", "onFailure: " + ex.getMessage());
                OffLineSubmitResult offLineSubmitResult = weakReference.get();
                if (offLineSubmitResult != null) {
                    offLineSubmitResult.OffLineSubmitFail(ex.getMessage());
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Same request as the overload above, but the callback is held strongly until the response
     * arrives and is always called. Callers must therefore pass a non-null callback, and it stays
     * reachable for the whole upload.
     */
    public void requestSubmit(
            final OffLineSubmitCallBack callBack,
            String pk_bill,
            String entitytypeid,
            String signJson,
            String mainBeginJson,
            String waitBeginJson,
            String waitEndJson,
            String mainEndJson,
            String customerConfiguration,
            final List<String> fileNames) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_OFFLINE_WORK_ORDER_SUBMIT);
        MultipartBody multipartBody = new MultipartBody();
        //添加参数
        multipartBody.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("pk_bill", pk_bill));
        multipartBody.addPart(new StringPart("entitytypeid", entitytypeid));
        JSONObject jsonObject = new JSONObject();
        LogUtils.d("LYW", "requestSubmit: signJson" + signJson);
        LogUtils.d("LYW", "requestSubmit: mainBeginJson" + mainBeginJson);
        LogUtils.d("LYW", "requestSubmit: waitBeginJson" + waitBeginJson);
        LogUtils.d("LYW", "requestSubmit: waitEndJson" + waitEndJson);
        LogUtils.d("LYW", "requestSubmit: mainEndJson" + mainEndJson);
        LogUtils.d("LYW", "requestSubmit: customerConfigration" + customerConfiguration);
        try {
            jsonObject.put("wo_sign", signJson);
            jsonObject.put("maintenance_begin", mainBeginJson);
            jsonObject.put("waiting_begin", waitBeginJson);
            jsonObject.put("waiting_end", waitEndJson);
            jsonObject.put("maintenance_end", mainEndJson);
            jsonObject.put("customer_confirmation", customerConfiguration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("LYW", "objectString---" + jsonObject.toString());
        multipartBody.addPart(new StringPart("infos", jsonObject.toString()));
        for (String fileName : fileNames) {
            try {
                File file = ImageCacheUtils.compressedPicture(fileName);
                String fileName2 = file.getName();
                multipartBody.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName2, "image/jpeg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        request.setMethod(HttpMethods.Post).setHttpBody(multipartBody);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.d("LYW", "onSuccess: requestSubmit" + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // State code 0 is success. Any other code reports mErrorMsg through the failure
                // method.
                if (responseDataCode.mStateCode == 0) {
                    callBack.OffLineSubmitSuccess();
                } else {
                    callBack.OffLineSubmitFail(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException ex, Response<String> response) {
                super.onFailure(ex, response);
                Log.d("LYW", "onFailure: " + ex.getMessage());
                callBack.OffLineSubmitFail(ex.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Result interface for the weak-reference overload. Its success method returns the submitted
     * file names and detail item.
     */
    public interface OffLineSubmitResult {
        void OffLineSubmitSuccess(List<String> fileNames, WorkOrderDetailItem detailItem);

        void OffLineSubmitFail(String msg);
    }

    /**
     * 签到JSON串
     *
     * @param skip       是否跳过
     * @param handleTime 处理时间
     * @param filePath   图片路径
     * @return 签到JSON字符串
     */
    public String workSignJsonParse(String skip, String handleTime, String filePath) {
        // The files array always has exactly one entry: the base name of filePath, or an
        // empty-string entry when the path is null or empty. For example, "/x/y/a.jpg" yields
        // files ["a.jpg"].
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            JSONArray jsonArray = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                fileName = file.getName();
            }
            jsonArray.put(fileName);
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 维修开始JSON串
     *
     * @param skip       是否跳过
     * @param handleTime 处理时间
     * @param filePaths  图片路径
     * @return 维修开始JSON字符串
     */
    public String maintenanceBeginJsonParse(String skip, String handleTime, List<String> filePaths) {
        // Gives one files entry per path, in order. A null or empty list gives an empty array. A
        // blank path still adds an empty-string entry, so positions stay aligned with the input
        // list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            JSONArray jsonArray = new JSONArray();
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    String fileName = "";
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        fileName = file.getName();
                    }
                    jsonArray.put(fileName);
                }
            }
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 等待开始JSON串
     *
     * @param skip       是否跳过
     * @param handleTime 处理时间
     * @param filePath   图片路径
     * @return 等待开始JSON字符串
     */
    public String waitingBeginJsonParse(String skip, String handleTime, String filePath) {
        // Same shape as the sign-in JSON: skip, handle_time and a one-entry files array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            JSONArray jsonArray = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                fileName = file.getName();
            }
            jsonArray.put(fileName);
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 等待结束JSON串
     *
     * @param skip       是否跳过
     * @param handleTime 处理时间
     * @param filePath   图片路径
     * @return 等待结束JSON字符串
     */
    public String waitingEndJsonParse(String skip, String handleTime, String filePath) {
        // Same shape as the sign-in JSON: a one-entry files array built from a single optional
        // path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            JSONArray jsonArray = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                fileName = file.getName();
            }
            jsonArray.put(fileName);
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 维修结束JSON串
     *
     * @param skip       是否跳过
     * @param handleTime 处理时间
     * @param filePaths  图片路径
     * @return 维修结束JSON字符串
     */
    public String maintenanceEndJsonParse(String skip, String handleTime, List<String> filePaths) {
        // Same list handling as the maintenance-begin JSON: one files entry per path, and an empty
        // array for a null or empty list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            JSONArray jsonArray = new JSONArray();
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    String fileName = "";
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        fileName = file.getName();
                    }
                    jsonArray.put(fileName);
                }
            }
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 维修结束JSON串
     *
     * @param skip            是否跳过
     * @param handleTime      处理时间
     * @param finishSituation 完成情况
     * @param filePaths       图片路径
     * @return 维修结束JSON字符串
     */
    public String maintenanceEndJsonParse(String skip, String handleTime, String finishSituation, List<String> filePaths) {
        // Same as the three-argument form, except finishsituation is added only when it is
        // non-empty. Without it, the output matches the shorter overload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            if (!TextUtils.isEmpty(finishSituation)) {
                jsonObject.put("finishsituation", finishSituation);
            }
            JSONArray jsonArray = new JSONArray();
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    String fileName = "";
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        fileName = file.getName();
                    }
                    jsonArray.put(fileName);
                }
            }
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 客户确认JSON串
     *
     * @param skip              是否跳过
     * @param handleTime        处理时间
     * @param filePath          文件路径
     * @param istimely          是否及时
     * @param professionalLevel 专业水平
     * @param serviceAttitude   服务态度
     * @param clientOpinion     客户意见
     * @return JSON字符串
     */
    public String customerConfirmationJsonParse(String skip, String handleTime, String filePath,
                                                String istimely, String professionalLevel,
                                                String serviceAttitude, String clientOpinion) {
        // The four rating fields are put exactly as given. With Android's JSONObject, a null
        // argument leaves its key out. files always holds one entry, built from filePath in the
        // same way as the sign-in JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip", skip);
            jsonObject.put("handle_time", handleTime);
            jsonObject.put("professional_level", professionalLevel);
            jsonObject.put("istimely", istimely);
            jsonObject.put("service_attitude", serviceAttitude);
            jsonObject.put("client_opinion", clientOpinion);
            JSONArray jsonArray = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                fileName = file.getName();
            }
            jsonArray.put(fileName);
            jsonObject.put("files", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
