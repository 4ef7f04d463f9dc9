/*
 * Fetches the app's module configuration for the current user, stores it locally and passes it to
 * registered observers. getOperationDate posts the user id and account code as a form, then
 * branches on the reply's state code. A success with at least one module group clears
 * App.isOldAppModule. An empty success or state code 2 sets it. On success save replaces the
 * stored module tables on a background thread. Observers get an AppMoudleInfo on success and a
 * message string on every failure, so they must check the argument's type.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.AppMoudleInfo;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class AppMoudleManager extends Observable {
    private String TAG = getClass().getSimpleName();
    public static AppMoudleManager operationManager;

    public static synchronized AppMoudleManager getInstance() {
        if (operationManager == null) {
            operationManager = new AppMoudleManager();
        }
        return operationManager;
    }

    /**
     * Returns at once, and the result arrives later through notifyObservers on the HTTP listener.
     */
    public void getOperationDate() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_APP_MOUDLE_URL);
        LinkedList<NameValuePair> linkedList = new LinkedList<>();
        linkedList.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        linkedList.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(linkedList));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Codes 4 and 2 pass on the server message when it is non-empty, code 2 also
                // switches to old modules, and any other code sends a fixed message.
                if (dataCode.mStateCode == 0) {
                    AppMoudleInfo appMoudleInfo = GsonUtils.getGsson().fromJson(s, AppMoudleInfo.class);
//                    保存数据库
                    if (appMoudleInfo != null && appMoudleInfo.getMoudleBeens() != null && appMoudleInfo.getMoudleBeens().size() > 0) {
                        App.isOldAppModule = false;
                    } else {
                        App.isOldAppModule = true;
                    }
                    // save starts its own thread, so observers are notified while the database
                    // write may still be running and can read stale rows.
                    save(appMoudleInfo);
                    setChanged();
                    notifyObservers(appMoudleInfo);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                }else if (dataCode.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "服务器错误!" : dataCode.mErrorMsg);
                    // The flag is set after observers run, so an observer reading
                    // App.isOldAppModule during this notification still sees the previous value.
                    App.isOldAppModule = true;
                }  else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Flattens the nested module lists of every group into mModules, skipping groups whose list is
     * null. Nothing is written when there are no groups, so the stored tables keep their earlier
     * contents.
     */
    private void save(final AppMoudleInfo moudleBeen) {
        final List<AppMoudleBean> moudleBeens = moudleBeen.getMoudleBeens();
        final List<ModulesBean> mModules = new ArrayList<>();
        if (moudleBeens != null && moudleBeens.size() > 0) {
            for (AppMoudleBean bean : moudleBeens) {
                List<ModulesBean> modules = bean.getModules();
                if (modules != null) {
                    mModules.addAll(modules);
                }
            }
            // Both tables are cleared before saving, so the stored rows are replaced and never
            // merged. For example, two groups with 3 and 4 modules leave 2 group rows and 7 module
            // rows.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataSupport.deleteAll(AppMoudleBean.class);
                    DataSupport.deleteAll(ModulesBean.class);
                    DataSupport.saveAll(moudleBeens);
                    DataSupport.saveAll(mModules);
                }
            }).start();
        }
    }
}
