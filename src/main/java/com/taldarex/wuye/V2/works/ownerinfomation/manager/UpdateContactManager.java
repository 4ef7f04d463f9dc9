/*
 * Sends contact-person requests to the server: it reads the relation dictionary for a name,
 * deletes a contact by pk_guest, and adds or edits a contact. Each request is sent asynchronously
 * and ends in one notification to observers. That is a List<ContactPersonRelation> or a success
 * message on a 0 state code, the server's mErrorMsg otherwise, or the exception's text on
 * transport failure. The class holds no state of its own, so each instance has only its own
 * observers.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContactPersonRelation;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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

/**
 * 维护联系人信息的管理类
 */

public class UpdateContactManager extends Observable {
    /**
     * Posts only the name field and notifies a parsed relation list on success. Observers tell it
     * from the error cases, which are Strings, by type.
     */
    public void getDatatictionary(String name) {

        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_DATATICTIONARY);
        stringRequest.setMethod(HttpMethods.Post);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();

        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("name", name));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(nameValuePairs);
        stringRequest.setHttpBody(urlEncodedFormBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    // The TypeToken subclass keeps the element type, so Gson returns
                    // ContactPersonRelation objects.
                    Type type = new TypeToken<List<ContactPersonRelation>>() {
                    }.getType();
                    List<ContactPersonRelation> list = GsonUtils.getGsson().fromJson(result, type);
                    // setChanged must come before each notifyObservers call, or
                    // java.util.Observable delivers nothing.
                    setChanged();
                    notifyObservers(list);
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Observers receive the exception's toString text, not a user-facing message.
                notifyObservers(e.toString());
            }

        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    //删除联系人

    public void deleteContactPerson(String pk_guest) {
        // Sends only pk_guest; a 0 state code gives a fixed success message, other codes pass
        // through the server's error text.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_DROPGUEST);
        stringRequest.setMethod(HttpMethods.Post);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("pk_guest", pk_guest));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(nameValuePairs);
        stringRequest.setHttpBody(urlEncodedFormBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("删除联系人成功");
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    public void updateContactPerson(String code, String name, String relation, String mobile, String homephone, String pk_client,
                                    String pk_guest) {
        // One endpoint serves both add and edit. Whether pk_guest is present decides which, both
        // in the form and in the success message.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.UPDATECONTACT_ADDNEWGUEST);
        stringRequest.setMethod(HttpMethods.Post);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("code", code));
        nameValuePairs.add(new NameValuePair("name", name));
        nameValuePairs.add(new NameValuePair("relation", relation));
        nameValuePairs.add(new NameValuePair("mobile", mobile));
        nameValuePairs.add(new NameValuePair("homephone", homephone));
        nameValuePairs.add(new NameValuePair("pk_client", pk_client));
        // An empty or null pk_guest is left out of the form, so the request is treated as an add;
        // a non-empty one names the contact to edit.
        if (!TextUtils.isEmpty(pk_guest)) {
            nameValuePairs.add(new NameValuePair("pk_guest", pk_guest));
        }
        // Account code and user id are appended after the contact fields on every add or edit.
        nameValuePairs.add(new NameValuePair("accountCode", accountCode));
        nameValuePairs.add(new NameValuePair("userid", userId));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(nameValuePairs);
        stringRequest.setHttpBody(urlEncodedFormBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
                                          @Override
                                          public void onSuccess(String s, Response<String> response) {
                                              super.onSuccess(s, response);
                                              ResponseDataCode httpResponse = new ResponseDataCode(s);
                                              if (httpResponse.mStateCode == 0) {
                                                  if (httpResponse.mStateCode == 0) {
                                                      setChanged();
                                                      // Example: pk_guest "" gives "增加联系人成功" (add), and
                                                      // pk_guest "G1" gives "修改联系人成功" (edit). The same
                                                      // pk_guest captured by the listener is tested again
                                                      // here.
                                                      if (TextUtils.isEmpty(pk_guest)) {
                                                          notifyObservers("增加联系人成功");
                                                      }else {
                                                          notifyObservers("修改联系人成功");
                                                      }
                                                  } else {
                                                      setChanged();
                                                      notifyObservers(httpResponse.mErrorMsg);
                                                  }
                                              } else {
                                                  setChanged();
                                                  notifyObservers(httpResponse.mErrorMsg);
                                              }
                                          }

                                          @Override
                                          public void onFailure(HttpException e, Response<String> response) {
                                              super.onFailure(e, response);
                                              setChanged();
                                              // As in the other two methods, a transport failure
                                              // is reported with the exception's text.
                                              notifyObservers(e.toString());
                                          }
                                      }

        );
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
