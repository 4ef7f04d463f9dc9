/*
 * Uploads inspection results to the server's ExamineUpload endpoint as a multipart POST and
 * reports the outcome to registered observers. One shared instance is used: callers register as an
 * Observer, then call postExamineInfo. They pass either order beans and video paths, which
 * setRequestBody turns into text fields, a JSON order array, compressed photos and video files, or
 * a body they built themselves. The request runs asynchronously, and each response ends in exactly
 * one notifyObservers call, whose argument is the Integer 0 on success or a String otherwise.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传考核数据
 */

public class ExaminePostManager extends Observable {

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each create their
     * own instance.
     */
    private static ExaminePostManager examinePostManager;

    public static synchronized ExaminePostManager getInstance() {
        if (examinePostManager == null) {
            examinePostManager = new ExaminePostManager();
        }
        return examinePostManager;
    }

    /**
     * 上传考核数据
     *
     * @param examOrderBean
     * @param videoPathBeanList
     */
    public void postExamineInfo(List<ExamOrderBean> examOrderBean, List<VideoPathBean> videoPathBeanList) {

        // The URL is built from ApiContant.getPmAddress() on every call, so a changed server
        // address applies to the next upload.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineUpload");
        stringRequest.setMethod(HttpMethods.Post);

        MultipartBody multipartBody = new MultipartBody();
        // Parts are appended in a fixed order: the account and user text fields, the ExamineOrder
        // JSON, then pic parts, then video parts.
        setRequestBody(multipartBody, examOrderBean, videoPathBeanList);
        stringRequest.setHttpBody(multipartBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e("EXAM", "onSuccess: post" + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A state code of 0 means success and observers receive the Integer 0; any other
                // code sends the server's error message as a String, so observers must check the
                // argument's type.
                if (dataCode.mStateCode == 0) {
                    // setChanged is needed before every notifyObservers call, because without it
                    // Observable notifies nobody.
                    setChanged();
                    notifyObservers(dataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.e("EXAM", "onFailure: " + e.toString());
                setChanged();
                // Network and HTTP failures also arrive as a String, the exception's toString,
                // which cannot be told apart by type from a server error message.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Makes the same request and reports the same way as the list overload, but sends the caller's
     * body unchanged, so the caller must supply every part.
     */
    public void postExamineInfo(MultipartBody requestBody) {

        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineUpload");
        stringRequest.setMethod(HttpMethods.Post);

        stringRequest.setHttpBody(requestBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e("EXAM", "onSuccess: post" + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers(dataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.e("EXAM", "onFailure: " + e.toString());
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    private void setRequestBody(MultipartBody multipartBody, List<ExamOrderBean> examOrderBean, List<VideoPathBean> videoPathBeanList) {

        // Collects photo paths from every parameter of every point of every order, to be added as
        // file parts after the JSON part.
        List<String> image = new ArrayList<>();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserIdString()));

        JSONArray examineOrderArray = new JSONArray();
        JSONObject object;
        // Each order becomes one JSON object; if any put throws JSONException, that order's object
        // is never added to the array and the loop moves on to the next order.
        for (int i = 0; i < examOrderBean.size(); i++) {
            ExamOrderBean examOrder = examOrderBean.get(i);
            object = new JSONObject();
            try {
                object.put("Pk_examine", examOrder.getPk_examine());

                String fromValue = examOrder.getFromValue();

                // A fromValue of "1" gives IsRandom "Y" and "2" gives "N"; any other value,
                // including null, leaves IsRandom out.
                if ("1".equals(fromValue)) {
                    object.put("IsRandom", "Y");
                } else if ("2".equals(fromValue)) {
                    object.put("IsRandom", "N");
                }

                object.put("Pk_item", examOrder.getPk_item());
                object.put("Pk_frequence", examOrder.getPk_frequence());
                Log.d("EXAM", "setRequestBody: " + examOrder.getState());
                object.put("ExamineState", examOrder.getState());

                object.put("Isnofrequence", examOrder.getIsnofrequence());
                object.put("startdate", examOrder.getStartdateterm());
                object.put("enddate", examOrder.getEnddateterm());
                object.put("planstartdate", examOrder.getPlanstartdate());
                object.put("planenddate", examOrder.getPlanenddate());

                // These optional fields are added only when non-null, while the fields above are
                // put as they come.
                if (examOrder.getWyfrequency() != null) {
                    object.put("wyfrequency", examOrder.getWyfrequency());
                }
                object.put("Time", examOrder.getTime());
                object.put("issupplement", examOrder.getIssupplement());
                object.put("supplementdate", examOrder.getSupplementdate());

                if (examOrder.getWyperiod() != null) {
                    object.put("wyperiod", examOrder.getWyperiod());
                }
                if (examOrder.getWyperiod_unit() != null) {
                    object.put("wyperiod_unit", examOrder.getWyperiod_unit());
                }

                if (examOrder.getWytimes() != null) {
                    object.put("wytimes", examOrder.getWytimes());
                }

                Log.i("LYW", "setRequestBody: " + object.toString());

                JSONArray pointArray = new JSONArray();
                JSONObject pointObject;
                List<ExPoint> exPointList = examOrder.getPoint();
                // Points and parameters nest as an ExPoint array holding EpParameter arrays; an
                // order with no points sends an empty ExPoint array.
                for (int j = 0; j < exPointList.size(); j++) {
                    ExPoint exPoint = exPointList.get(j);
                    pointObject = new JSONObject();
                    pointObject.put("EpPk_Point", exPoint.getPk_point());

                    List<EpParameter> epParameter = exPoint.getParam();


                    JSONArray parameterArray = new JSONArray();
                    JSONObject parameterObject;
                    for (EpParameter parameter : epParameter) {
                        parameterObject = new JSONObject();
                        parameterObject.put("EpParameterName", parameter.getParamname());
                        parameterObject.put("EpParamPK", parameter.getPk_param());
                        parameterObject.put("Description", parameter.getDescribe());
                        parameterObject.put("RtSON", parameter.getRtSON());
                        parameterObject.put("EpPhotoName", parameter.getEpPhotoName());
                        // The executor is always the logged-in user's id, not a value stored on
                        // the parameter.
                        parameterObject.put("Pk_executor", App.getMyApplication().getUserIdString());
                        parameterObject.put("Examinetime", parameter.getEndTime());

                        parameterObject.put("VideoName", parameter.getVideoName());
                        parameterObject.put("isquantified", parameter.getIsquantified());
                        parameterObject.put("realvolume", parameter.getActual());
                        parameterArray.put(parameterObject);

                        // Photo paths from all parameters end up in one flat list, while the JSON
                        // keeps only EpPhotoName for each parameter.
                        image.addAll(parameter.getEpPhotos());
                    }
                    pointObject.put("EpParameter", parameterArray);

                    Log.i("LYW", "setRequestBody: " + parameterArray.toString());

                    pointArray.put(pointObject);
                }
                object.put("ExPoint", pointArray);
                examineOrderArray.put(object);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        Log.e("EXAM1", "setRequestBody: " + examineOrderArray.toString());

        multipartBody.addPart(new StringPart("ExamineOrder", examineOrderArray.toString()));
        File file;
        for (String s : image) {
            // Paths containing "mp4" are skipped here; videos are sent only through
            // videoPathBeanList.
            if (checkImageOrVideo(s)) continue;
            // Each photo is compressed into a file before upload, and the part streams from that
            // file rather than from the path in the list.
            file = ImageCacheUtils.imageCompressor(App.mContext, s);
            try {
                // Keeps the text before the first "jpeg" and appends "jpg", so "a.jpeg" becomes
                // "a.jpg"; a name without "jpeg" keeps its full text plus "jpg", so "b.png"
                // becomes "b.pngjpg".
                String fileName = file.getName().split("jpeg")[0] + "jpg";
                // All photos share the part name pic and the type image/jpg; a file that cannot be
                // opened is logged and skipped.
                multipartBody.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A null video list is allowed and ends the body after the photos.
        if (videoPathBeanList == null) return;
        for (VideoPathBean bean : videoPathBeanList) {
            file = new File(bean.getVideoPath());
            try {
                // Each video is streamed from its stored path as a video part typed video/mp4; a
                // missing file is skipped and the other parts still go out.
                multipartBody.addPart(new InputStreamPart("video", new FileInputStream(file), file.getName(), "video/mp4"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true when "mp4" appears anywhere in the path, not only as the extension, so
     * "/mp4dir/a.jpg" counts as a video.
     */
    public boolean checkImageOrVideo(String path) {
        if (path.indexOf("mp4") != -1) {
            return true;
        }
        return false;
    }
}
