/*
 * Checks a project configuration code with the server and tells observers whether it maps to a
 * usable account code. When no code is passed, getProjectConfig falls back to the last
 * ProjectConfigItem stored through LitePal. It sends the code in the URL of a POST with no body.
 * On reply it notifies observers with either the returned ProjectConfigItem or a String message.
 * When no code is available at all, it shows a toast and returns, and observers get no
 * notification.
 */
package com.taldarex.wuye.V2.login.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.login.bean.ProjectConfigItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.CheckProjectConfigApiParameter;
import com.taldarex.wuye.net.Response.CheckProjectConfigResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.litepal.crud.DataSupport;

public class ProjectManager extends Observable {
    private String TAG = getClass().getName();

    /**
     * Lazily creates the shared instance; every caller and observer uses the same object.
     */
    public static ProjectManager getInstance() {
        if (projectManager == null) {
            projectManager = new ProjectManager();
        }
        return projectManager;
    }

    private ProjectManager() {

    }

    public static ProjectManager projectManager;

    public void getProjectConfig(String projectConfig) {
        if (Utils.isStringEmpty(projectConfig)) {
            // findLast gives null when nothing has been stored; the ternary turns that into a null
            // code, which leads to the empty-code toast.
            ProjectConfigItem item = DataSupport.findLast(ProjectConfigItem.class);
            projectConfig = item != null ? item.getProject_config() : null;
            if (Utils.isStringEmpty(projectConfig)) {
                CommonToast.getInstance("请输入用户编号").show();
                return;
            }
        }
        // projectConfig may be reassigned above, so the listener captures this final copy; it is
        // also the value written back onto the returned item.
        final String checkedProjectConfig = projectConfig;
        CheckProjectConfigApiParameter parameter = new CheckProjectConfigApiParameter(checkedProjectConfig);
        // Built from the common URL head, not from the project address that LoginManager uses.
        StringRequest stringRequest = new StringRequest(
                ApiContant.COMMON_URL_HEAD
                        + ApiContant.REQUEST_PROJECT_CONFIG_URL
                        + parameter.getRequestString()
        );
        stringRequest.setMethod(HttpMethods.Post);
        HttpListener<String> listener = new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess=" + s);
                CheckProjectConfigResponse checkProjectConfigResponse = new CheckProjectConfigResponse(s);
                // Success needs both the OK result code and a non-empty account code in the
                // returned item; an OK reply without one gets the second message instead.
                if (Utils.isStringEquals(checkProjectConfigResponse.mResult, ResponseData.CODE_OK)) {
                    if (!TextUtils.isEmpty(checkProjectConfigResponse.projectConfigItem.getAccountcode())) {

                        setChanged();
                        // The reply's item is stamped with the code that was checked before
                        // observers receive it.
                        checkProjectConfigResponse.projectConfigItem.setProject_config(checkedProjectConfig);
                        notifyObservers(checkProjectConfigResponse.projectConfigItem);
                    } else {
                        setChanged();
                        notifyObservers("accountcode为空,请联系实施人员");
                    }
                } else {
                    setChanged();
                    notifyObservers("验证失败,请联系实施人员");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The exception is only logged; observers get a fixed message.
                Log.i(TAG,"onFailure="+e);

                setChanged();
                notifyObservers("项目配置查询失败");
            }
        };
        stringRequest.setHttpListener(listener);
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
