/*
 * Fetches the current user's app roles from the PM server, replaces the module list stored in the
 * LitePal database with them, and then tells observers. The query string from BaseParameter is
 * appended to the URL, and the POST carries no body. On success, observers receive the parsed
 * roles info only after the asynchronous save finishes. On failure they receive a String, and the
 * same failure is shown as a toast.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;
import android.widget.Toast;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Response.AppRolesResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.BaseParameter;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class OperationManager extends Observable {
    /**
     * Lazily created by the synchronized getInstance(). Observers must register on this shared
     * instance to receive results.
     */
    public static OperationManager operationManager;

    public OperationManager() {
    }

    public static synchronized OperationManager getInstance() {
        if (operationManager == null) {
            operationManager = new OperationManager();
        }
        return operationManager;
    }

    public void getOperationDate(){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_APP_ROLES_URL
                + new BaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                final AppRolesResponse appRolesResponse = new AppRolesResponse(s);
                Log.e("HSL","appros = " + s);
                // Any result code other than CODE_OK takes the failure branch.
                if (Utils.isStringEquals(appRolesResponse.mResult, ResponseData.CODE_OK)) {
                    // With an empty role list nothing is deleted and no observer is notified. The
                    // stored modules stay as they were, and a caller waiting for a notification
                    // gets none.
                    if(appRolesResponse.appRolesInfo.roles.size() > 0){
                        // Existing rows are cleared first so the table ends up holding only this
                        // response's roles. The delete completes before the asynchronous save
                        // begins.
                        DataSupport.deleteAll(ModulesBean.class);
                        DataSupport.saveAllAsync(appRolesResponse.appRolesInfo.roles).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                setChanged();
                                notifyObservers(appRolesResponse.appRolesInfo);
                            }
                        });
                    }

                } else {
                    setChanged();
                    notifyObservers("权限请求失败");
                    CommonToast.getInstance("权限请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "response1.e == " + e);
                setChanged();
                notifyObservers("网络请求失败!");
                CommonToast.getInstance("网络请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
