/*
 * Fetches rectification bills for a house from the property server, caches their detail items in
 * the local LitePal database for one state, posts a bill key to a second endpoint, and uploads
 * recheck results with photos. Each request runs asynchronously through the shared
 * LiteHttpManager, and its callback reports back by notifying the Observers of this single
 * instance. Observers must tell outcomes apart by payload type: a RecheckFormListBean, the numeric
 * state code, or a String message. A successful upload deletes the items that saveData cached for
 * the same house and current user, so the two form a save-then-clear cycle.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckFormListParameter;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckMultipartBody;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckOrderSubmitParameter;
import com.taldarex.wuye.HouseInspect.Response.RecheckFormListResponse;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class RecheckFormListManager extends Observable {
    private String TAG=this.getClass().getSimpleName();
    public static RecheckFormListManager mRecheckFormListManager;

    /**
     * Lazily creates the one shared instance; it is synchronized so concurrent first calls cannot
     * build two managers with separate observer lists.
     */
    public static synchronized RecheckFormListManager getInstance() {
        if (mRecheckFormListManager == null) {
            mRecheckFormListManager = new RecheckFormListManager();
        }
        return mRecheckFormListManager;
    }

    /**
     * 获取整改单
     */
    public void requestRecheckFormListData(final String pk_house, final String state) {
        // The query string built by RecheckFormListParameter is appended to the URL even though
        // the method is POST, so pk_house and state travel in the URL and no body is set.
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/reformBillList" + new RecheckFormListParameter(pk_house,state).getRequestString());
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                RecheckFormListResponse mRecheckFormListResponse = new RecheckFormListResponse(s);
                // Only a state code of 0 counts as success; any other code sends observers a
                // String message instead of a bean.
                if (mRecheckFormListResponse.mStateCode == 0) {
                    //获取成功
                    RecheckFormListBean mRecheckFormListBean = mRecheckFormListResponse.mRecheckFormListBean;
                    // Only lists fetched with state "3" are cached; for other states observers
                    // still get the bean but the database is untouched.
                    if ("3".equals(state)) {
                        //需要把得到的数据保存到本地
                        saveData(mRecheckFormListBean, pk_house);
                    }
                    // setChanged must precede every notifyObservers call, because
                    // java.util.Observable skips notification when the changed flag is unset and
                    // clears it after notifying.
                    setChanged();
                    notifyObservers(mRecheckFormListBean);
                }else{
                    //获取失败
                    setChanged();
                    notifyObservers("获取单子失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取整改单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }



    /**
     * 保存到数据库
     */
    private void saveData(RecheckFormListBean reformBillBean, String pk_house) {
        // Clears every cached item for this house, whatever its user, before saving, so a refetch
        // replaces rows instead of duplicating them; with no bills the house is just left empty.
        DataSupport.deleteAll(RecheckFormListItemInfo.class,"Pk_house = ?", pk_house);
        String current_userId = App.getMyApplication().getUserId_2();
        List<RecheckFormBean> bills = reformBillBean.Bills;
        if (bills != null && bills.size() > 0) {
            List<RecheckFormListItemInfo> list=new ArrayList<>();
            for (RecheckFormBean bill : bills) {
                List<RecheckFormListItemInfo> bean = bill.detail;
                // Every item is stamped with the current user and reset to unfinished ("N") with
                // submit type "-1", so any earlier local progress for this house starts over.
                for (RecheckFormListItemInfo infoBean : bean){
                    infoBean.setUserid(current_userId);
                    infoBean.setIsFinish("N");
                    infoBean.setSubmitType("-1");
                }
                list.addAll(bean);
            }
            //全部保存
            DataSupport.saveAll(list);
        }
    }

    /**
     * 查询整改单提交没有交
     */
    public void queryRecheckOrderSubmitOrNot(final String pk_rereformbill_h){
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/finishReformBill" + new RecheckOrderSubmitParameter(pk_rereformbill_h).getRequestString());
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode=new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    //获取成功
                    setChanged();
                    // The payload here is the state code itself, which is always 0 on this path.
                    notifyObservers(dataCode.mStateCode);
                }else{
                    //获取失败
                    setChanged();
                    notifyObservers("获取验房单失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取验房单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }


    /**
     * 提交复验数据
     */
    public void postData(final String pk_house, List<HouseCheckSubmitContent> houseCheckSubmitContentList, List<String> picPathList) {
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/submitReinspection");
        // Unlike the other requests, parameters go in a multipart body rather than the URL, so
        // photo files can be attached.
        mStringRequest.setHttpBody(new RecheckMultipartBody(pk_house,houseCheckSubmitContentList,picPathList).multipartBody);
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode=new ResponseDataCode(s);
                if(dataCode.mStateCode==0){
                    setChanged();
                    notifyObservers("复验结果上传成功！");
                    // notifyObservers calls each observer's update synchronously, so observers run
                    // before the cached rows are deleted and can still read them.
                    deleteData(pk_house);
                }else{
                    String eMsg = dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(eMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }

    /**
     * 删除已上传的数据
     */
    private void deleteData(String pk_house) {
        // Matches both the current user and the house, narrower than the delete in saveData, which
        // ignores the user.
        DataSupport.deleteAll(RecheckFormListItemInfo.class,"userid = ? and Pk_house = ?",
                App.getMyApplication().getUserId_2(),pk_house);
    }
}
