/*
 * Sends asynchronous POST requests for a client's contact persons: look them up by client key,
 * fetch a list of contact relations, delete one, and add or change one. Each method builds a
 * StringRequest on the base address from ApiContant, attaches a listener and hands it to
 * LiteHttpManager, then returns at once. Results reach callers only through this shared
 * Observable. An observer gets a parsed object on success (ContacterInfo or a list of
 * ContactPersonRelation) and otherwise a String message, so it must check the argument's type. The
 * methods do not depend on one another.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContactPersonRelation;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.QueryContacterParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class QueryContactManager extends Observable {

    /**
     * Lazily created single instance; every caller and observer shares it, so an observer hears
     * the results of all four request kinds.
     */
    private static QueryContactManager queryContactorManager;

    /**
     * Synchronized so that two threads calling at the same time on first use still get one
     * instance.
     */
    public static synchronized QueryContactManager getInstance(){
        if(queryContactorManager == null){
            queryContactorManager = new QueryContactManager();
        }
        return queryContactorManager;
    }

    public void postQueryContactorByHolder(String pkClient){
        // The client key goes into the URL through the parameter object's request string, not into
        // a form body, so this request has no body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_CONTACTOER_BY_HOLDER + new QueryContacterParameter(pkClient).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // The raw response is wrapped once to read its result code and message; on success
                // the same raw text is parsed again below.
                ResponseData responseData = new ResponseData(data);
                if(responseData.mResult.equals(ResponseData.CODE_OK)){
                    // The whole response text, not a nested field, is mapped onto ContacterInfo.
                    ContacterInfo contacterInfo = GsonUtils.getGsson().fromJson(data ,ContacterInfo.class);
                    // Observable only delivers to observers after setChanged, so each notify in
                    // this class is preceded by it.
                    setChanged();
                    notifyObservers(contacterInfo);
                }else {
                    setChanged();
                    notifyObservers(responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the exception's text, so observers get a String here
                // just as for a server-side error.
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void getDatatictionary(String showlevel){
        // The argument is sent as the single form field "name"; no account or user fields are
        // added to this body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_DATATICTIONARY);
        request.setMethod(HttpMethods.Post);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userid = app.getUserId_2();
        List<NameValuePair> mLists = new LinkedList<NameValuePair>();
        mLists.add(new NameValuePair("name", showlevel));
        request.setHttpBody(new UrlEncodedFormBody(mLists));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode result = new ResponseDataCode(data);
                // A state code of 0 means success; the list itself is read from the response's
                // result string, not from the top-level text.
                if(result.mStateCode == 0){
                    String resultJson = result.result;
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ContactPersonRelation objects instead of untyped maps.
                    Type type = new TypeToken<List<ContactPersonRelation>>() {}.getType();
                    List<ContactPersonRelation> contacter = GsonUtils.getGsson().fromJson(resultJson, type);
                    setChanged();
                    notifyObservers(contacter);
                }else{
                    setChanged();
                    notifyObservers(result.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void deleteContactPerson(String pkGuest){
        // Deletion needs only the guest key plus the account code read from the application
        // object.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_DROPGUEST);
        request.setMethod(HttpMethods.Post);

        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();

        List<NameValuePair> mLists = new LinkedList<NameValuePair>();
        mLists.add(new NameValuePair("pk_guest", pkGuest));
        mLists.add(new NameValuePair("accountCode", accountCode));
        request.setHttpBody(new UrlEncodedFormBody(mLists));
        request.setHttpListener(new HttpListener<String>()  {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode result = new ResponseDataCode(data);
                if(result.mStateCode == 0){
                    setChanged();
                    // On success observers get a fixed message string, not the deleted record.
                    notifyObservers("删除联系人成功");
                }else{
                    setChanged();
                    notifyObservers(result.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * One call serves both add and edit: an empty pk_guest means a new contact, a non-empty one
     * edits that guest.
     */
    public void updateContactPerson(String scode,String scontactype,String sgabelel,String smessage,String stelephone, String pkClient, String pk_guest){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_ADDNEWGUEST);
        request.setMethod(HttpMethods.Post);
        App app=App.getMyApplication();
        String accountCode=app.getAccountCode();
        String userid=app.getUserId_2();

        List<NameValuePair> mLists = new LinkedList<NameValuePair>();
        // Field order in the form follows the order of these add calls; the fields after pk_client
        // come from the application, not from the caller.
        mLists.add(new NameValuePair("code",scode));
        mLists.add(new NameValuePair("name",scontactype));
        if(!TextUtils.isEmpty(sgabelel)){//非必填项
            mLists.add(new NameValuePair("relation",sgabelel));
        }
        mLists.add(new NameValuePair("mobile",smessage));
        mLists.add(new NameValuePair("homephone",stelephone));
        mLists.add(new NameValuePair("pk_client",pkClient));
        // Sending pk_guest only when it is present is what tells the server to update rather than
        // insert.
        if(!TextUtils.isEmpty(pk_guest)){
            mLists.add(new NameValuePair("pk_guest",pk_guest));
        }
        mLists.add(new NameValuePair("accountCode",accountCode));
        mLists.add(new NameValuePair("userid",userid));
        request.setHttpBody(new UrlEncodedFormBody(mLists));
        request.setHttpListener(new HttpListener<String>()  {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode result = new ResponseDataCode(data);
                if(result.mStateCode == 0){
                    if(result.mStateCode == 0){
                        setChanged();
                        // The same pk_guest test as above picks the message: empty gives the
                        // "added" text, otherwise the "modified" text.
                        if(TextUtils.isEmpty(pk_guest))
                            notifyObservers("增加联系人成功");
                        else
                            notifyObservers("修改联系人成功");
                    }else{
                        setChanged();
                        notifyObservers(result.mErrorMsg);
                    }
                }else{
                    setChanged();
                    notifyObservers(result.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
