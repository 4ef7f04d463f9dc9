/*
 * Fetches the organizations available to the current operator with an asynchronous form-encoded
 * POST. It replaces every locally stored OrgOperatorBean row with the result and reports outcomes
 * through java.util.Observable. After each successful save, observers get a notification with a
 * null argument, followed by the parsed list when the caller asked for it. Parse, server-state and
 * network failures reach observers as a String message instead. Observers must be registered
 * before the request completes to receive these.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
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
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class OrgByOperatorActionManager extends Observable {
    //单例模式,  保证该类在使用的过程中，只会有一个对象

    private static OrgByOperatorActionManager manager;

    /**
     * Synchronized so that concurrent first callers share one instance, which is created lazily on
     * the first call.
     */
    public static synchronized OrgByOperatorActionManager getInstance() {

        return manager == null ? manager = new OrgByOperatorActionManager() : manager;

    }

    /**
     * isCallBack only decides whether the parsed list is also sent to observers; the data is
     * stored and the null notification from save is sent either way.
     */
    public void getOrgByOperatorAction(final boolean isCallBack) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queyOrgByOperatorAction");

        request.setMethod(HttpMethods.Post);

        LinkedList<NameValuePair> datas = new LinkedList<>();

        datas.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));

        datas.add(new NameValuePair("UserID",App.getMyApplication().getUserId_2()));

        datas.add(new NameValuePair("containDept","N"));

        datas.add(new NameValuePair("containSealup","N"));

        request.setHttpBody(new UrlEncodedFormBody(datas));

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);

                ResponseDataCode code = new ResponseDataCode(data);
                // Only a state code of 0 leads to parsing; any other code notifies a fixed
                // server-error String and leaves stored rows untouched.
                if (code.mStateCode == 0) {

                    try {
                        List<OrgOperatorBean> orgOperator = GsonUtils.getGsson().fromJson(code.result, new TypeToken<List<OrgOperatorBean>>() {
                        }.getType());
                        // save runs before the list notification, so observers that receive the
                        // list can read it back from the database.
                        save(orgOperator);
                        if (isCallBack) {
                            setChanged();

                            notifyObservers(orgOperator);
                        }

                    } catch (JsonSyntaxException e) {
                        // setChanged is required before each notifyObservers, because Observable
                        // skips the notification when the changed flag is not set.
                        setChanged();
                        notifyObservers("数据异常，稍后再试");
                    }

                } else {

                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        //执行网络请求
        LiteHttpManager.getInstance().executeAsync(request);


    }

    /**
     * Convenience overload that stores the fetched data without delivering the list to observers.
     */
    public void getOrgByOperatorAction() {

        getOrgByOperatorAction(false);

    }

    private void save(List<OrgOperatorBean> orgOperator) {
        // Deleting all rows first makes the table hold exactly the latest response rather than a
        // merge with earlier fetches.
        DataSupport.deleteAll(OrgOperatorBean.class);

        DataSupport.saveAll(orgOperator);

        setChanged();

        notifyObservers();

    }
}
