/*
 * Gathers QualityCheckStdBean rows in state '3' and the user's QualityAgencyInfo rows in state '3'
 * into one multipart POST. The POST carries form fields, a BillDatas JSON array with one entry per
 * row, and a pic part for each existing photo file. Observers get a String if there is nothing to
 * send, the JSON can't be built, the network fails or the server rejects the upload. When the
 * server accepts it, the local rows and their linked orders are deleted and observers get the
 * count.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.List;
import java.util.Observable;

/**
 * 上传手机上已完成/整改/下单的核查（抽检和代办）及其照片、工单；成功通知上传条数并删掉本地记录，失败通知消息
 */
public class QualityCheckUploadManager extends Observable {
    private static QualityCheckUploadManager mInstance;

    public static synchronized QualityCheckUploadManager getInstance() {
        if (mInstance == null) {
            mInstance = new QualityCheckUploadManager();
        }
        return mInstance;
    }

    public void uploadQualityCheckBills() {
        final String userid = App.getMyApplication().getUserId_2();
        // find with true loads associations eagerly, which is what makes getQualityWorkBillDatas
        // non-null for checks that have an order.
        final List<QualityCheckStdBean> checks = DataSupport.where("state = '3'").find(QualityCheckStdBean.class, true);
        final List<QualityAgencyInfo> tasks = DataSupport.where("userid = ? and state = '3'", userid).find(QualityAgencyInfo.class);
        // With nothing to send, observers are told so and no request is made.
        if (checks.isEmpty() && tasks.isEmpty()) {
            setChanged();
            notifyObservers("没有需要上传的核查");
            return;
        }
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", userid));
        JSONArray bills = new JSONArray();
        // Any exception while building, such as a redoInfo that isn't a JSON object, abandons the
        // whole batch before anything is sent; photo parts already added to body are dropped with
        // it.
        try {
            for (QualityCheckStdBean check : checks) {
                // Checks of this kind are sent with an empty Pk_bill; the agency tasks below pass
                // their own.
                JSONObject bill = bill(body, check.getPk_std(), "", check.getPk_project(), check.getCheckResult(), check.getCheckContent(), check.getFinishTime(), check.getBillPathName(), check.getRedoInfo());
                NewWorkOrderBean order = check.getQualityWorkBillDatas();
                if (order != null) {
                    JSONObject workBill = new JSONObject();
                    workBill.put("Content", order.getContent());
                    workBill.put("Pk_house", order.getPk_house());
                    workBill.put("HouseName", order.getOrderLocation());
                    workBill.put("Pk_stdjob", order.getPk_stdjob());
                    workBill.put("ServiceType", order.getServicetype());
                    workBill.put("MaintenanceType", order.getMaintenancetype());
                    workBill.put("Urgency", order.getUrgency());
                    workBill.put("telephone", order.getTelephone());
                    // The order goes inside its check's entry as WorkBill, and its images join the
                    // same pic parts as the check photos.
                    bill.put("WorkBill", workBill);
                    addPhotos(body, order.getImgpath());
                }
                bills.put(bill);
            }
            for (QualityAgencyInfo task : tasks) {
                bills.put(bill(body, task.getPk_std(), task.getPk_bill(), task.getPk_project(), task.getCheckResult(), task.getCheckContent(), task.getFinishTime(), task.getBillPathName(), task.getRedoInfo()));
            }
        } catch (Exception e) {
            setChanged();
            notifyObservers("数据解析失败");
            return;
        }
        // Added only after both loops, when the array holds every entry.
        body.addPart(new StringPart("BillDatas", bills.toString()));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUALITY_UPLOAD_QUALITY_CHECK_BILLS);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                setChanged();
                // Only the state code is checked here; a zero code is enough to delete the local
                // data.
                if (data.mStateCode != 0) {
                    notifyObservers(data.mErrorMsg);
                    return;
                }
                // Deletion uses the same lists that were sent, so rows saved after the request
                // started are kept for the next upload.
                for (QualityCheckStdBean check : checks) {
                    if (check.getQualityWorkBillDatas() != null) {
                        // The linked order is deleted on its own, before its check.
                        check.getQualityWorkBillDatas().delete();
                    }
                    check.delete();
                }
                for (QualityAgencyInfo task : tasks) {
                    task.delete();
                }
                // For example, two checks and one task uploaded gives 3.
                notifyObservers(checks.size() + tasks.size());
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // On network failure nothing is deleted, so the same rows go up again on the next
                // upload.
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Builds one BillDatas entry and, as a side effect, appends its photos to body. Example:
     * photos "/p/a.jpg,/p/b.jpg" adds a pic part for each file that exists and sets ImageNames to
     * "a.jpg,b.jpg".
     */
    private JSONObject bill(MultipartBody body, String pkStd, String pkBill, String pkProject, String result, String content, String finishTime, String photos, String redoInfo) throws Exception {
        JSONObject bill = new JSONObject();
        bill.put("Pk_std", pkStd);
        bill.put("Pk_bill", pkBill);
        bill.put("Pk_project", pkProject);
        bill.put("CheckResult", result);
        bill.put("CheckContent", content);
        bill.put("FinishTime", finishTime);
        // An empty or null redoInfo leaves Redo out; otherwise it must parse as a JSON object, or
        // this throws.
        if (!TextUtils.isEmpty(redoInfo)) {
            bill.put("Redo", new JSONObject(redoInfo));
        }
        if (!TextUtils.isEmpty(photos)) {
            addPhotos(body, java.util.Arrays.asList(photos.split(",")));
            StringBuilder names = new StringBuilder();
            for (String path : photos.split(",")) {
                // A comma goes only between names: the first append sees an empty builder and adds
                // no separator.
                names.append(names.length() == 0 ? "" : ",").append(new File(path).getName());
            }
            bill.put("ImageNames", names.toString());
        }
        return bill;
    }

    private void addPhotos(MultipartBody body, List<String> paths) throws Exception {
        // A null list adds nothing, and a path whose file is missing is skipped without error.
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                // Every photo uses the same part name, pic, with type image/jpeg, whatever the
                // file's real format.
                body.addPart("pic", file, "image/jpeg");
            }
        }
    }
}
