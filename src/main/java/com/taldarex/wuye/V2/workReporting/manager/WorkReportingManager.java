/*
 * Sends the work-report requests to the server and reports each outcome through
 * java.util.Observable. Every public method builds a POST to the address from ApiContant, adds the
 * user id and account code read from App, and runs it asynchronously through LiteHttpManager. Each
 * reply is read with ResponseDataCode. State 0 delivers the result: the raw string for add and
 * submit, parsed beans for the list and detail calls. Other states and transport failures deliver
 * an error String. Observers must tell results from errors by type. The methods share only the
 * application reference, so calls may overlap and notifications arrive in completion order.
 */
package com.taldarex.wuye.V2.workReporting.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.workReporting.bean.N9PagingResultBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * usage: 工作上报的管理类,主要是网络请求
 */
public class WorkReportingManager extends Observable{

    /**
     * Set once in the constructor. Each request reads the account code and user id from it at call
     * time rather than caching them here.
     */
    private App myApplication;

    public WorkReportingManager() { myApplication = App.getMyApplication();}

    /***
     * 新增工作上报
     * @param mWorkContentAndLocation  mWorkContentAndLocation中包含的键值对:workcontent,jingdu,weidu,workposition
     * @param mImageFileList 图片地址List<String>
     */

    public void addworkreport(Map<String,String> mWorkContentAndLocation,List<String> mImageFileList) {
        // The body is multipart because compressed image files travel in the same request as the
        // text fields.
        String url = ApiContant.getPmAddress()+ApiContant.WORKREPORT_ADDWORKREPORT;
        StringRequest request = new StringRequest(url);
        String accountcode = myApplication.getAccountCode();  //帐套号
        String userid = myApplication.getUserId_2();          //人员id
        MultipartBody httpBody = new MultipartBody();
        httpBody.addPart(new StringPart("userid", userid));
        httpBody.addPart(new StringPart("accountCode", accountcode));
        httpBody.addPart(new  StringPart("workcontent",mWorkContentAndLocation.get("workcontent")));
        httpBody.addPart(new StringPart("jingdu",mWorkContentAndLocation.get("jingdu")));
        httpBody.addPart(new StringPart("weidu",mWorkContentAndLocation.get("weidu")));
        httpBody.addPart(new StringPart("workposition",mWorkContentAndLocation.get("workposition")));
        //先上传空的billdoc_name
        httpBody.addPart(new StringPart("billdoc_name",""));
        // Collects the names of the attached files, each followed by a comma. A path whose
        // compression throws FileNotFoundException is skipped completely, neither attached nor
        // named, so the name list always matches the billdoc parts sent.
        StringBuffer billdoc_name = new StringBuffer();
        if(mImageFileList != null && mImageFileList.size() >0){
            for(String name:mImageFileList){
                try {
                    // The File returned by ImageCacheUtils, not the original path, is what gets
                    // attached, with the content type image/jpeg, and its name is what goes into
                    // the list.
                    File mFile = ImageCacheUtils.imageCompressorNoSave(name);
                    String fileName = mFile.getName();
                    httpBody.addPart("billdoc",mFile,"image/jpeg");
                    billdoc_name.append(fileName).append(",");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        String billdoc_name_s = billdoc_name.toString();
        if(!TextUtils.isEmpty(billdoc_name_s)){
            // Drops the trailing comma, so a buffer of "a.jpg,b.jpg," is sent as "a.jpg,b.jpg".
            // With no images, or when every image failed, the buffer is empty, and only the empty
            // billdoc_name part added earlier is in the body. Otherwise the body carries
            // billdoc_name twice, and which one counts is up to the server.
            billdoc_name_s = billdoc_name_s.substring(0,billdoc_name_s.length()-1);
            httpBody.addPart(new StringPart("billdoc_name",billdoc_name_s));
        }
        request.setHttpBody(httpBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseCode = new ResponseDataCode(s);
                // On state 0 the result string is passed on unparsed. Observers of this call
                // therefore get a String both on success and on error, and cannot tell them apart
                // by type alone.
                if(responseCode.mStateCode==0){
                    setChanged();
                    notifyObservers(responseCode.result);
                }else if(responseCode.mStateCode==4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "网络请求失败!": responseCode.mErrorMsg);
                }else if(responseCode.mStateCode==2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "服务器错误!" : responseCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns before the server answers. The outcome reaches observers only through the
        // listener set above.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /***
     * 填写工作总结
     * @param pk_workreport 工作上报的id
     * @param workEndTime 工作结束时间
     * @param workContent 工作总结
     * @param memo 更新备注
     */
    public void submitworkreport(String pk_workreport,String workContent, String workEndTime,String memo) {
        // Form-encoded POST to the submit endpoint. Unlike addworkreport, no files are sent.
        String url = ApiContant.getPmAddress()+ApiContant.WORKREPORT_SUBMITWORKREPORT;
        StringRequest request = new StringRequest(url);
        String accountcode = myApplication.getAccountCode();  //帐套号
        String userid = myApplication.getUserId_2();          //人员id
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();

        postParams.add(new NameValuePair("userid", userid));
        postParams.add(new NameValuePair("accountCode", accountcode));
        postParams.add(new  NameValuePair("pk_workreport",pk_workreport));
        postParams.add(new NameValuePair("workcontent",workContent));
        postParams.add(new NameValuePair("workendtime",workEndTime));
        // memo is optional: a null or empty memo leaves the field out of the body instead of
        // sending an empty value. The other fields are always put in the list as given, even when
        // null.
        if(!TextUtils.isEmpty(memo)){
            postParams.add(new NameValuePair("memo",memo));
        }
        UrlEncodedFormBody httpBody = new UrlEncodedFormBody(postParams);
        request.setHttpBody(httpBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseCode = new ResponseDataCode(s);
                // Same state handling as addworkreport. Success again passes the unparsed result
                // string, so observers see a String either way.
                if(responseCode.mStateCode==0){
                    setChanged();
                    notifyObservers(responseCode.result);
                }else if(responseCode.mStateCode==4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "网络请求失败!": responseCode.mErrorMsg);
                }else if(responseCode.mStateCode==2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "服务器错误!" : responseCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }


            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Requests one page of reports filtered by billstate, and on success notifies observers with
     * an N9PagingResultBean. page and pageSize are sent as decimal text: page 2 with pageSize 10
     * becomes "2" and "10". Nothing here checks the range or says which page number comes first.
     */
    public void queryworkreportlist(String billstate,int page,int pageSize) {
        String url = ApiContant.getPmAddress()+ApiContant.WORKREPORT_QUERYWORKREPORTLIST;
        StringRequest request = new StringRequest(url);
        String accountcode = myApplication.getAccountCode();  //帐套号
        String userid = myApplication.getUserId_2();          //人员id
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        postParams.add(new NameValuePair("userid", userid));
        postParams.add(new NameValuePair("accountCode", accountcode));
        postParams.add(new  NameValuePair("billstate",billstate));
        postParams.add(new NameValuePair("page",String.valueOf(page)));
        postParams.add(new NameValuePair("pageSize",String.valueOf(pageSize)));
        UrlEncodedFormBody httpBody = new UrlEncodedFormBody(postParams);
        request.setHttpBody(httpBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseCode = new ResponseDataCode(s);
                if(responseCode.mStateCode==0){
                    String result = responseCode.result;
                    // The anonymous TypeToken subclass captures the full generic type, so the list
                    // items are built as WorkReportListBean objects inside the paging bean.
                    Type type = new TypeToken<N9PagingResultBean<WorkReportListBean>>(){}.getType();
                    // fromJson is not wrapped in a try. If parsing throws, the exception escapes
                    // the callback and no observer hears about this request.
                    N9PagingResultBean<WorkReportListBean> mWorkRecordBean = GsonUtils.getGsson().fromJson(result,type);
                    setChanged();
                    notifyObservers(mWorkRecordBean);
                }else if(responseCode.mStateCode==4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "网络请求失败!": responseCode.mErrorMsg);
                }else if(responseCode.mStateCode==2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "服务器错误!" : responseCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches one report's details by report key and staff key. On success observers receive a
     * WorkReportDetailBean; otherwise they get a String, as with the other calls.
     */
    public void queryworkreprtdetails(String pk_workreport,
                                             String pk_staff) {
        String url = ApiContant.getPmAddress()+ApiContant.WORKREPORT_QUERYWORKREPRTDETAILS;
        StringRequest request = new StringRequest(url);
        String accountcode = myApplication.getAccountCode();  //帐套号
        String userid = myApplication.getUserId_2();          //人员id
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        postParams.add(new NameValuePair("userid", userid));
        postParams.add(new NameValuePair("accountCode", accountcode));
        postParams.add(new  NameValuePair("pk_workreport",pk_workreport));
        postParams.add(new NameValuePair("pk_staff",pk_staff));
        UrlEncodedFormBody httpBody = new UrlEncodedFormBody(postParams);
        request.setHttpBody(httpBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseCode = new ResponseDataCode(s);
                if(responseCode.mStateCode==0){
                    String result = responseCode.result;
                    // A plain class is enough here because WorkReportDetailBean has no type
                    // parameter. As with the list call, a parse exception skips notification.
                    WorkReportDetailBean mWorkReportDetailBean = GsonUtils.getGsson()
                            .fromJson(result,WorkReportDetailBean.class);
                    setChanged();
                    notifyObservers(mWorkReportDetailBean);
                }else if(responseCode.mStateCode==4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "网络请求失败!": responseCode.mErrorMsg);
                }else if(responseCode.mStateCode==2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseCode.mErrorMsg) ? "服务器错误!" : responseCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Only observers registered when the reply arrives are notified. Nothing is cached, so one
        // added later never sees this result.
        LiteHttpManager.getInstance().executeAsync(request);
    }


}
