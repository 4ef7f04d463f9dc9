/*
 * Sends fixed-asset business applications to the property-management server and reads them back,
 * either as a list page or as one record, and reports each outcome to java.util.Observable
 * observers. Each public method builds a POST to a path under ApiContant.getPmAddress(), takes the
 * account code and user id from the App singleton, and hands the request to LiteHttpManager to run
 * asynchronously, so the method returns before any result arrives. The listener then calls
 * setChanged and notifyObservers with the parsed payload, Boolean true, or a String error message,
 * so observers tell outcomes apart by the argument's type. Observers must be registered on the
 * same instance that issues the request.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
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

public class FixedApprovalManager extends Observable {
    /**
     * Holds the instance most recently returned by getInstnce.
     */
    public static FixedApprovalManager fixedAssetsManager;

    /**
     * Each call builds a new instance and overwrites the static field. Observers added to an
     * instance from an earlier call are not notified of requests made through a later one, so keep
     * the returned reference and use it for both addObserver and the request.
     */
    public static synchronized FixedApprovalManager getInstnce(){

        fixedAssetsManager = new FixedApprovalManager();
        return fixedAssetsManager;
    }

    /**
     * 添加流程
     * @param pk_org
     * @param pk_fixedassets
     * @param applytype
     * @param memo
     * @param pathList
     */

    public void submitData(String pk_org, String pk_fixedassets, String applytype, String memo, List<String> pathList){
        // The application goes as a multipart body: text fields first, then one part per
        // compressed image, then a pictureNames field. Observers receive Boolean true only when
        // the state code is 0.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                +"/LsInterfaceServer/phoneServer/addfixedassetBusinessApply");

        request.setMethod(HttpMethods.Post);

        MultipartBody httpBody = new MultipartBody();
        StringPart codePart = new StringPart("AccountCode", App.getMyApplication().getAccountCode());
        StringPart idPart = new StringPart("UserID",  App.getMyApplication().getUserId_2());
        // pk_psn is filled with the same user id value as UserID.
        StringPart namePart = new StringPart("pk_psn",  App.getMyApplication().getUserId_2());
        StringPart organizePart = new StringPart("pk_org",pk_org);
        StringPart typePart = new StringPart("applytype",applytype);
        StringPart infoPart = new StringPart("memo",memo);
        StringPart pk_fixedassetsPart = new StringPart("pk_fixedassets",pk_fixedassets);
        httpBody.addPart(codePart);
        httpBody.addPart(idPart);
        httpBody.addPart(namePart);
        httpBody.addPart(organizePart);
        httpBody.addPart(typePart);
        httpBody.addPart(infoPart);
        httpBody.addPart(pk_fixedassetsPart);
        StringBuffer name = new StringBuffer();
        // pathList must not be null, or the loop throws NullPointerException. An empty list sends
        // no image parts and no pictureNames field.
        for(String fileName : pathList){
            // Each path is compressed by ImageCacheUtils first, and the returned file, not the
            // original path, is what gets uploaded.
            File file = ImageCacheUtils.imageCompressor(App.mContext, fileName);
            InputStreamPart inputStreamPart = null;
            try {
                FileInputStream is = new FileInputStream(file);
                // The name is cut at the first "jpeg" and "jpg" is appended. For example,
                // "IMG_1.jpeg" splits to "IMG_1." and becomes "IMG_1.jpg". A name without "jpeg",
                // such as "a.png", becomes "a.pngjpg".
                String file_name = file.getName().split("jpeg")[0] + "jpg";
                inputStreamPart = new InputStreamPart(file_name,is, file_name, "image/jpg");
                name.append(file_name).append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A file that cannot be opened adds neither a part nor a name, so pictureNames
                // lists only the images actually attached.
                continue;
            }
            httpBody.addPart(inputStreamPart);
        }
        if (name.length() > 0) {
            // Drops the trailing comma, so two images give "a.jpg,b.jpg".
            StringPart pictureNames = new StringPart("pictureNames", name.substring(0, name.length() - 1));
            httpBody.addPart(pictureNames);
        }
        request.setHttpBody(httpBody);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    // setChanged must come first, because Observable.notifyObservers does nothing
                    // unless the changed flag is set.
                    setChanged();
                    notifyObservers(true);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        }) ;
        // Returns at once; the listener runs later, when the response or error arrives.
        LiteHttpManager.getInstance().executeAsync(request);

    }

    /**
     * @param currenPage
     * @param pageSize
     * @param type
     * @param applyType
     */
    public void requestList(String currenPage,String pageSize,String type,String applyType){
        // Fetches one page of applications. On state 0, observers receive a
        // List<FixedOperationBean> parsed from the result field.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                +"/LsInterfaceServer/phoneServer/pageQueryFixedassetbusinessApply");
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("currenpage", currenPage));
        list.add(new NameValuePair("pageSize", pageSize));
        // The type argument is sent under the key state, and applyType under applytype.
        list.add(new NameValuePair("state", type));
        list.add(new NameValuePair("applytype", applyType));

        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {

                    // The anonymous TypeToken subclass keeps the generic List<FixedOperationBean>
                    // type, which Gson needs to build typed elements.
                    List<FixedOperationBean> oneData = GsonUtils.getGsson().fromJson(
                            responseDataCode.result, new TypeToken<List<FixedOperationBean>>(){}.getType());

                    setChanged();
                    notifyObservers(oneData);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    /**
     * 请求详情
     * @param pk_businessapply
     */
    public void requestDetail(String pk_businessapply){
        // Fetches one application by its key. On state 0, observers receive a single
        // FixedOperationBean.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                +"/LsInterfaceServer/phoneServer/queryFdBusinessapplyByPk");
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("pk_businessapply", pk_businessapply));

        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {

                    // The result is parsed as one object, not a list, which is how observers tell
                    // it apart from requestList's payload.
                    FixedOperationBean oneData = GsonUtils.getGsson().fromJson(
                            responseDataCode.result, FixedOperationBean.class);

                    setChanged();
                    notifyObservers(oneData);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
