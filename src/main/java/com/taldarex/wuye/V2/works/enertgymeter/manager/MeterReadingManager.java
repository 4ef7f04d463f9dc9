/*
 * Makes two asynchronous POST calls whose results reach callers through Observable notifications.
 * queryMeterList sends the project id with account info and passes back the raw JSON wrapped in a
 * ProjectMeterReadingData. submitMeter builds one multipart body holding the photo of each new
 * reading, one signature per house, and a "datas" JSON list describing them. Observers receive
 * either a ProjectMeterReadingData or a String message, so they must check the argument's type.
 * Each notifyObservers is preceded by setChanged, because Observable sends nothing unless the
 * changed flag is set.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.ProjectMeterReadingData;
import com.taldarex.wuye.V2.works.enertgymeter.bean.UploadMeterReadingBean;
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class MeterReadingManager extends Observable {
    /**
     * Used as the log tag for upload failures.
     */
    private String TAG = getClass().getName();

    /**
     * Form-encoded POST with the user, account and project ids. The response is not parsed here.
     */
    public void queryMeterList(String pk_project){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/xingguang/meter/queryMeterList";
        StringRequest request = new StringRequest(url);
        App app = App.getMyApplication();
        String AccountCode = app.getAccountCode();
        String UserId = app.getUserId_2();
        List<NameValuePair> pairs = new LinkedList<>();
        pairs.add(new NameValuePair("UserId", UserId));
        pairs.add(new NameValuePair("AccountCode", AccountCode));
        pairs.add(new NameValuePair("pk_project", pk_project));
        request.setHttpBody(new UrlEncodedFormBody(pairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ProjectMeterReadingData readingData = new ProjectMeterReadingData();
                // The raw response string is stored as-is; parsing is left to whoever reads the
                // ProjectMeterReadingData.
                readingData.setMeterReadingJson(data);
                setChanged();
                notifyObservers(readingData);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // On failure, observers get a String from the app's resources instead of data.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Builds the whole body before sending. For each house, every reading whose image is a local
     * path adds a file part and a matching entry.
     */
    public void submitMeter(List<HouseListVOsBean> meterVOS, String pk_project) {
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/xingguang/meter/submitMeter";
        StringRequest request = new StringRequest(url);
        App app = App.getMyApplication();
        String AccountCode = app.getAccountCode();
        String UserId = app.getUserId_2();
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", AccountCode));
        body.addPart(new StringPart("UserID", UserId));
        body.addPart(new StringPart("pk_project", pk_project));
        List<UploadMeterReadingBean.MeterListBean> meterListBeans;
        List<UploadMeterReadingBean> uploadManagerList = new ArrayList<>();
        List<MeterListVOsBean> meterListVOsBeans;
        // meterListBeans is a fresh list per house, so entries never carry over between houses.
        for (HouseListVOsBean bean : meterVOS) {
            meterListVOsBeans = bean.getMeterListVOs();
            // If a photo or signature file is missing, nothing is sent and observers are told.
            try {
                UploadMeterReadingBean manager = new UploadMeterReadingBean();
                meterListBeans = new ArrayList<>();
                // A house with no meters still adds an UploadMeterReadingBean, with no sign, house
                // id or meter list.
                if (meterListVOsBeans != null && meterListVOsBeans.size() > 0) {
                    for (MeterListVOsBean meterListVOsBean : meterListVOsBeans) {
                        String img = meterListVOsBean.getImage();
                        // images already on the server are not uploaded again
                        if (img.contains("http")) {
                            continue;
                        }
                        File file = new File(img);
                        String name = file.getName();
                        FileInputStream inputStream = new FileInputStream(file);
                        // Every file uses the part name billDoc, and the entry's srcfile holds the
                        // same file name. Example: "/sdcard/pics/123.jpg" is sent as "123.jpg" and
                        // listed with srcfile "123.jpg".
                        InputStreamPart inputStreamPart = new InputStreamPart("billDoc", inputStream, name, FileFormatUtils.getFileFormat(name));
                        body.addPart(inputStreamPart);
                        UploadMeterReadingBean.MeterListBean listBean = new UploadMeterReadingBean.MeterListBean();
                        listBean.setSrcfile(name);
                        listBean.setCurdegree(meterListVOsBean.getCurdegree());
                        listBean.setPk_degreeid(meterListVOsBean.getPk_degreeid());
                        listBean.setCreatedate(meterListVOsBean.getCreatedate());
                        listBean.setPk_meter(meterListVOsBean.getPk_meter());
                        listBean.setPredegree(meterListVOsBean.getPredegree());
                        meterListBeans.add(listBean);
                    }
                    // The signature is attached once per house after its meters, even when every
                    // reading was skipped as already uploaded.
                    String sign = bean.getSign();
                    File file = new File(sign);
                    String signName = file.getName();
                    manager.setSign(signName);
                    FileInputStream signInputStream = new FileInputStream(file);
                    InputStreamPart signPart = new InputStreamPart("billDoc", signInputStream, signName, FileFormatUtils.getFileFormat(signName));
                    body.addPart(signPart);
                    manager.setPk_house(bean.getPk_house());
                    manager.setMeterList(meterListBeans);
                }
                uploadManagerList.add(manager);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                setChanged();
                notifyObservers("照片或签名文件不存在，无法提交");
                return;
            }
        }
        // The datas part comes after all file parts. It is a JSON array of house entries, each
        // with pk_house, sign and meterList.
        body.addPart(new StringPart("datas", GsonUtils.getGsson().toJson(uploadManagerList)));
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode dataCode = new ResponseDataCode(data);
                // State code 0 means success. Code 4 passes on the server's message, falling back
                // to a generic text when it is empty. Any other code gives a generic error.
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("提交成功,正在同步");
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
                // The exception message is logged after observers are told.
                Log.i(TAG, "onFailure=" + e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
