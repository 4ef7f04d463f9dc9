/*
 * Collects the user's saved inspection orders for one source value from the LitePal database and
 * uploads them as one multipart request. A background thread first loads the orders, with their
 * points, via getSubmitData. The first assembleRequestBody then attaches each point's parameters,
 * and the second builds the form parts: account and user ids, a nested JSON array of orders,
 * points and parameters, compressed photos and every stored video. The finished body is handed to
 * ExaminePostManager on the main thread. When nothing is found, a toast is shown and the loading
 * dialog is hidden instead.
 */
package com.taldarex.wuye.V2.works.examine.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.examine.manager.ExaminePostManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @描述： 提交巡检信息的工具类，封装根据不同的Type欲提交的数据图片，从本地数据库中找出
 * 并组装成请求体
 * */
public class PostExamineInfoUtil {
    /**
     * Receives the finished body. A null manager means the body is built and then dropped.
     */
    private ExaminePostManager mExaminePostManager;
    /**
     * Only hidden here, in the nothing-to-submit path. A successful build leaves it as it is.
     */
    private LoadingDialog mLoadingDialog;

    public PostExamineInfoUtil(ExaminePostManager post, LoadingDialog dialog) {
        mExaminePostManager = post;
        mLoadingDialog = dialog;
    }

    /**
     * 在外部统一设置loading对话框
     */
    public void postExamineInfo(final String mFromValue,final String mUserid) {
        // The database queries and image compression run on this thread. The Handler on the main
        // looper brings the toast, the dialog and the manager call back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler(Looper.getMainLooper());
                // A null result (an unknown fromValue) and an empty list both end in the toast
                // branch.
                final List<ExamOrderBean> submitData = getSubmitData(mFromValue,mUserid);
                if (submitData == null || submitData.size() == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonToast.getInstance("暂无可提交的数据").show();
                            if (mLoadingDialog != null) {
                                mLoadingDialog.setGone();
                            }
                        }
                    });
                    return;
                }
                final MultipartBody body = assembleRequestBody(submitData,mFromValue);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mExaminePostManager != null) {
                            mExaminePostManager.postExamineInfo(body);
                        }
                    }
                });
            }
        }).start();
    }

    private List<ExamOrderBean> getSubmitData(String fromValue,String userId) {
        // "1" submits every order for the user with a non-null billstate. "2" and "3" submit only
        // orders whose billstate is "1" (what the check screens write). Any other value returns null, which the caller reports as
        // nothing to submit.
        if("1".equals(fromValue)) {//随机巡检
            // The true argument is LitePal's eager loading, so each order's associated points come
            // back filled in for getPoint below.
            return DataSupport.where("userid = ?  and billstate is not null and fromvalue = ?", userId, fromValue).find(ExamOrderBean.class, true);
        }
        else if("2".equals(fromValue) || "3".equals(fromValue)) {
            return DataSupport.where("userid = ?  and billstate = ? and fromvalue = ?", userId, "1", fromValue).find(ExamOrderBean.class, true);
        }
        else {
            return null;
        }
    }

    private MultipartBody assembleRequestBody(List<ExamOrderBean> orderBeanList,String fromValue) {
        for (int i = 0; i < orderBeanList.size(); i++) {
            // Eager loading does not reach the parameters, so each point's parameters are queried
            // by its id and fromValue. They are stored with setParam so the second overload can
            // read them through getParam.
            List<ExPoint> points = orderBeanList.get(i).getPoint();
            for (ExPoint expoint : points) {
                //查询点下的所有参数
                List<EpParameter> parameters = DataSupport.where("expoint_id = ? and fromvalue = ?", String.valueOf(expoint.getId()), fromValue).find(EpParameter.class, true);
                expoint.setParam(parameters);
            }
        }
        // Every stored VideoPathBean row is included, without filtering by user, order or
        // fromValue.
        List<VideoPathBean> list = DataSupport.findAll(VideoPathBean.class);
        MultipartBody body = new MultipartBody();
        assembleRequestBody(body, orderBeanList, list);
        return body;
    }


    /**
     * 封装请求体的数据
     * 一条巡检单下有多个巡检点；一个巡检点下有多个巡检参数；
     *
     * @param orderBeanList 所有需要提交的巡检单数据
     */
    private void assembleRequestBody(MultipartBody body, List<ExamOrderBean> orderBeanList, List<VideoPathBean> list) {
        // 图片和照片统一添加
        List<String> urls = new ArrayList<>();
        // These ids come from the application object, not from the userId passed to
        // postExamineInfo.
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        JSONArray mainArray = new JSONArray();
        for (ExamOrderBean orderBean : orderBeanList) {
            JSONObject examObj = new JSONObject();
            // A JSONException on one order skips only that order; it is not added to mainArray,
            // and the loop goes on with the next.
            try {
                examObj.put("Pk_examine", orderBean.getPk_examine());
                String fromValue = orderBean.getFromValue();//随机巡检为1
                // "1" maps to IsRandom "Y" and "2" to "N". Any other value, such as "3", leaves
                // IsRandom out of the object.
                if("1".equals(fromValue)) {
                    examObj.put("IsRandom", "Y");
                }
                else if("2".equals(fromValue)) {
                    examObj.put("IsRandom", "N");
                }
                examObj.put("Pk_item", orderBean.getPk_item());
                examObj.put("Pk_frequence", orderBean.getPk_frequence());
                Log.d("EXAM", "setRequestBody: " + orderBean.getState());
                examObj.put("ExamineState", orderBean.getState());
                examObj.put("Isnofrequence", orderBean.getIsnofrequence());
                examObj.put("startdate", orderBean.getStartdateterm());
                examObj.put("enddate", orderBean.getEnddateterm());
                examObj.put("planstartdate",orderBean.getPlanstartdate());
                examObj.put("planenddate",orderBean.getPlanenddate());
                // These optional keys are written only when the bean has a value.
                if (orderBean.getWyfrequency() != null) {
                    examObj.put("wyfrequency",orderBean.getWyfrequency());
                }
                examObj.put("Time",orderBean.getTime());
                //补录巡检标识
                examObj.put("issupplement",orderBean.getIssupplement());
                examObj.put("supplementdate",orderBean.getSupplementdate());
                if(orderBean.getWyperiod() != null) {
                    examObj.put("wyperiod",orderBean.getWyperiod());
                }
                if(orderBean.getWyperiod_unit() != null) {
                    examObj.put("wyperiod_unit",orderBean.getWyperiod_unit());
                }
                if(orderBean.getWytimes() != null) {
                    examObj.put("wytimes",orderBean.getWytimes());
                }
                Log.i("LYW", "setRequestBody: " + examObj.toString());
                JSONArray exPointArray = new JSONArray();
                List<ExPoint> exPoints = orderBean.getPoint();
                // Builds the middle level: one JSON object per point, each holding an EpParameter
                // array with one object per parameter.
                for (int i = 0; i < exPoints.size(); i++) {
                    ExPoint exPoint = exPoints.get(i);
                    JSONObject exPointObj = new JSONObject();
                    exPointObj.put("EpPk_Point", exPoint.getPk_point());
                    List<EpParameter> epParameters = exPoint.getParam();
                    JSONArray exParaArray = new JSONArray();
                    for (EpParameter epParameter : epParameters) {
                        JSONObject exParaObj = new JSONObject();
                        exParaObj.put("EpParameterName", epParameter.getParamname());
                        exParaObj.put("EpParamPK", epParameter.getPk_param());
                        exParaObj.put("Description", epParameter.getDescribe());
                        exParaObj.put("RtSON", epParameter.getRtSON());
                        exParaObj.put("EpPhotoName", epParameter.getEpPhotoName());
                        // Every parameter records the current app user as its executor.
                        exParaObj.put("Pk_executor", App.getMyApplication().getUserId_2());
                        exParaObj.put("Examinetime",epParameter.getEndTime());
                        //录像
                        exParaObj.put("VideoName", epParameter.getVideoName());
                        exParaObj.put("isquantified",epParameter.getIsquantified());
                        exParaObj.put("realvolume",epParameter.getActual());
                        exParaArray.put(exParaObj);
                        // Photo paths from all parameters of all orders go into one list, which is
                        // uploaded after the JSON part.
                        urls.addAll(epParameter.getEpPhotos());
                    }
                    exPointObj.put("EpParameter", exParaArray);
                    Log.i("LYW", "setRequestBody: " + exParaArray.toString());
                    exPointArray.put(exPointObj);
                }
                examObj.put("ExPoint", exPointArray);
                mainArray.put(examObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //拼接请求体的json参数
        Log.e("EXAM1", "setRequestBody: " + mainArray.toString());
        // The whole order tree travels as a single string part.
        body.addPart(new StringPart("ExamineOrder", mainArray.toString()));
        //图片、录像文件添加进服务器
        for (String url : urls) {
            // Entries whose path contains "mp4" are skipped here; video files come only from the
            // VideoPathBean list below.
            if (!checkImageOrVideo(url)) {//图片
                try {
                    File compress = ImageCacheUtils.imageCompressor(App.mContext, url);
                    // Keeps the text before the first "jpeg" and appends "jpg", so "abc.jpeg"
                    // becomes "abc." + "jpg" = "abc.jpg".
                    String imgName  = compress.getName().split("jpeg")[0] + "jpg";
                    // Every photo uses the same part name "pic" and type image/jpg.
                    body.addPart(new InputStreamPart("pic", new FileInputStream(compress), imgName, "image/jpg"));
                } catch (FileNotFoundException e) {
                    // A missing file drops only that photo; the rest are still added.
                    e.printStackTrace();
                }
            }
        }
        if (list == null) {
            return;
        }
        for (VideoPathBean items : list) {
            try {
                File compress = new File(items.getVideoPath());
                // Each video is added under the part name "video", using the file's own name.
                body.addPart(new InputStreamPart("video", new FileInputStream(compress),compress.getName(), "video/mp4"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //判断是否为录像还是图片
    private boolean checkImageOrVideo(String path) {
        // This is a substring test anywhere in the path, so "mp4" in a directory name also counts
        // as a video.
        return path.indexOf("mp4") != -1;
    }
}
