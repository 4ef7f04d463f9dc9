/*
 * Singleton that posts a query for one staff member's location points and reports the outcome to
 * its Observers. queryLinePoint builds a form-encoded POST and sends it asynchronously, returning
 * before any result exists. On a response, observers receive either a parsed PersonLinePointBean
 * or a String message, so each observer has to check the argument's type. Every notification is
 * preceded by setChanged(), because Observable skips notifyObservers otherwise.
 */
package com.taldarex.wuye.V2.personPosition;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class PersonPositionManager extends Observable {
    /**
     * The holder class delays creating the instance until getInstance() is first called, and JVM
     * class initialization makes that happen once.
     */
    private static class PersonPositionHolder{
        private static final PersonPositionManager mInstance=new PersonPositionManager();
    }
    public static PersonPositionManager getInstance(){
        return PersonPositionHolder.mInstance;
    }

    /**
     * 查询人员位置点数据
     * @param lineType 路线类型（巡检实际路线|巡检业务路线|工单点位）
     * @param pkStaffs 人员id
     * @param time 时间
     */
    public void queryLinePoint(String lineType,String pkStaffs,String time){
        StringRequest stringRequest=new StringRequest(ApiContant.getPmAddress()+ApiContant.QUERY_LINE_POINTS);
        String accountCode = App.getMyApplication().getAccountCode();
        LinkedList<NameValuePair> nameValuePairList=new LinkedList<>();
        nameValuePairList.add(new NameValuePair("pk_staffs",pkStaffs));
        nameValuePairList.add(new NameValuePair("AccountCode",accountCode));
        // Maps the UI label to the server's type value: both inspection-route labels send the same
        // value, "工单点位" sends "工单", and any other label, null included, is passed through
        // unchanged.
        String type=null;
        if(TextUtils.equals("巡检实际路线",lineType)|| TextUtils.equals("巡检业务路线",lineType)){
            type="巡检";
        }else if(TextUtils.equals("工单点位",lineType)){
            type="工单";
        }else{
            type=lineType;
        }
        nameValuePairList.add(new NameValuePair("type",type));
        nameValuePairList.add(new NameValuePair("time",time));
        stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairList));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode responseDataCode=new ResponseDataCode(data);
                // State 0 means result holds JSON for PersonLinePointBean; state 4 forwards the
                // server's message, or a fixed fallback when it is empty; any other state gets a
                // generic error string.
                if(responseDataCode.mStateCode==0){
                    String result=responseDataCode.result;
                    PersonLinePointBean personLinePointBean= GsonUtils.getGsson().fromJson(result,PersonLinePointBean.class);
                    // setChanged() is required here, or notifyObservers would not reach any
                    // observer.
                    setChanged();
                    notifyObservers(personLinePointBean);
                }else if(responseDataCode.mStateCode==4){
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"网络请求失败!":responseDataCode.mErrorMsg);
                }else{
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
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
