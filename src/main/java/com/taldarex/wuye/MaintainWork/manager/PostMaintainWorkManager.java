/*
 * Builds and sends a maintenance-work upload, then reports the outcome to registered observers.
 * postMaintainData asks setBodyData to fill one multipart body, posts it asynchronously, and turns
 * the reply into one notifyObservers call. setBodyData reads each equipment entry and its bill
 * record from the LitePal database and compresses every before and after image into a file part
 * named "pic". It then adds a "ParamJson" part describing all entries. Observers get no argument
 * (null) on success and a message string on any failure, so they must tell the two cases apart by
 * the argument.
 */
package com.taldarex.wuye.MaintainWork.manager;

import android.util.Log;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PostMaintainWorkManager extends Observable {
    private static PostMaintainWorkManager postMaintainWorkManager;
    private PostMaintainWorkManager() {
    }

    public static synchronized PostMaintainWorkManager getInstance() {
        if (postMaintainWorkManager == null) {
            postMaintainWorkManager = new PostMaintainWorkManager();
        }
        return postMaintainWorkManager;
    }

    /**
     * The body is built on the calling thread before the request starts, including database reads
     * and image compression, so this call can be slow. Only the network call runs asynchronously.
     */
    public void postMaintainData(List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/MaintainUpload");
        request.setHttpBody( setBodyData(maintainWorkEquipmentInfos, new MultipartBody()));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                LogUtils.i("LYW", "onSuccess: " +data);
                ResponseDataCode dataCode = new ResponseDataCode(data);
                // State code 0 is the only success path and calls notifyObservers() with no
                // argument. Every other state code sends the server's error message, or a fixed
                // message if that message is null.
                if (dataCode.mStateCode == 0) {
                    // setChanged must come before notifyObservers, or Observable skips the
                    // notification.
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg == null ? "请求数据出错！" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("LYW", "onFailure: " + e.getMessage());
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Returns the same body it receives, with account and user parts first, then every image part,
     * then ParamJson last.
     */
    private MultipartBody setBodyData(List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos, MultipartBody multiParams) {
        multiParams.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multiParams.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        JSONArray jsonArray = new JSONArray();
        List<FileInputStream> openedStreams = new ArrayList<FileInputStream>();
        for (MaintainWorkEquipmentInfo info : maintainWorkEquipmentInfos) {

            JSONObject jsonObject = new JSONObject();
            try {
                // The entry holds only the id of its bill record, and the record supplies Pk_wo
                // and Pk_std.
                MaintainWorkBillDataInfo workBillDataInfo = DataSupport.find(MaintainWorkBillDataInfo.class, info.getMaintainworkbilldatainfo_id());
                jsonObject.put("Pk_wo", workBillDataInfo.getPk_wo());
                jsonObject.put("Pk_std", workBillDataInfo.getPk_std());
                jsonObject.put("Pk_equip", info.getPk_equip());
                jsonObject.put("Memo", info.getMaintainContent());
                jsonObject.put("Begindate", info.getBeginDate());
                jsonObject.put("Enddate", info.getEndDate());
                String afterImages = info.getAfterImages();
                String beforeImages = info.getBeforeImages();
                StringBuilder imageName = new StringBuilder();
                // Image paths are one comma-separated string, and each path is compressed to a
                // file before upload.
                for (String str : beforeImages.split(",")) {
                    //压缩并获取图片File
                    File file = ImageCacheUtils.imageCompressor(App.mContext, str);

                    String imgName = "";
                    try {
                        // Everything before the first "jpeg" is kept and "jpg" is appended, so
                        // "123.jpeg" splits to "123." and becomes "123.jpg".
                        imgName = file.getName().split("jpeg")[0] + "jpg";
                        imageName.append(imgName).append(",");
                        // All images share the part name "pic", so the server can link a file to
                        // an entry only through the names listed in BeforePhoneName and
                        // AfterPhoneName. A name is added to that list before the stream opens, so
                        // a missing file still shows up in the list.
                        FileInputStream in = new FileInputStream(file);
                        openedStreams.add(in);
                        multiParams.addPart(new InputStreamPart("pic", in, imgName, "image/jpg"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String bName = imageName.toString();
                // Drops the trailing comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                jsonObject.put("BeforePhoneName", bName.substring(0, bName.length() - 1));
                imageName = new StringBuilder();
                for (String str : afterImages.split(",")) {
                    //压缩并获取图片File
                    File file = ImageCacheUtils.imageCompressor(App.mContext, str);
                    String imgName = "";
                    try {
                        imgName = file.getName().split("jpeg")[0] + "jpg";
                        imageName.append(imgName).append(",");
                        FileInputStream in = new FileInputStream(file);
                        openedStreams.add(in);
                        multiParams.addPart(new InputStreamPart("pic", in, imgName, "image/jpg"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                bName = imageName.toString();
                jsonObject.put("AfterPhoneName", bName.substring(0, bName.length() - 1));
                JSONArray workJsonOld = new JSONArray();
                List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos = info.getMaintainWorkContentDatasInfos();
                for (MaintainWorkContentDatasInfo contentDatasInfo : maintainWorkContentDatasInfos) {
                    JSONObject workJsonItemObj = new JSONObject();
                    String pk_job = contentDatasInfo.getPk_job();
                    String state = contentDatasInfo.getState();
                    workJsonItemObj.put("Pk_job", pk_job);
                    // Only state "2" counts as finished ("Y"), and any other or null state gives
                    // "N".
                    if ("2".equals(state)){
                        workJsonItemObj.put("IsFinish", "Y");
                    }else {
                        workJsonItemObj.put("IsFinish", "N");
                    }
                    workJsonOld.put(workJsonItemObj);
                }
                // WorkJson is sent as the text of the array, not as a nested array, so it reaches
                // the server as a quoted JSON string inside ParamJson.
                jsonObject.put("WorkJson", workJsonOld.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                closeStreams(openedStreams);
                throw e;
            }
            jsonArray.put(jsonObject);
        }
        LogUtils.i("LYW", "setBodyData: " + jsonArray.toString());
        // ParamJson is an array with one object per equipment entry, in list order.
        multiParams.addPart(new StringPart("ParamJson", jsonArray.toString()));
        return multiParams;
    }

    private static void closeStreams(List<FileInputStream> streams) {
        for (FileInputStream s : streams) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

}
