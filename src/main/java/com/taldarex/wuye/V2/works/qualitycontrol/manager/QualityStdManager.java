/*
 * Downloads the current user's quality check standards, with the projects each applies to, and
 * stores them in the local LitePal database. synchronizationQualityStandard posts account and
 * user. On a good reply it deletes this user's unchecked standards and all of the user's project
 * links, then saves the fresh list. Standards whose state is set are not deleted. Observers
 * receive the number of standards saved as an Integer, or a String message for a server error, a
 * parse failure or a network error.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 同步我的质量标准（及其适用项目）到手机；成功通知标准条数，失败通知消息
 */
public class QualityStdManager extends Observable {
    private static QualityStdManager mInstance;

    public static synchronized QualityStdManager getInstance() {
        if (mInstance == null) {
            mInstance = new QualityStdManager();
        }
        return mInstance;
    }

    public void synchronizationQualityStandard() {
        // Captured once as final, so every delete and save in the callback uses the user who was
        // current when the sync started.
        final String userid = App.getMyApplication().getUserId_2();
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", userid));
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_QUALITY_INFO);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode data = new ResponseDataCode(s);
                setChanged();
                // A null result is reported the same way as a bad state code, with the server's
                // mErrorMsg.
                if (data.mStateCode != 0 || data.result == null) {
                    notifyObservers(data.mErrorMsg);
                    return;
                }
                try {
                    // Parsed before any delete, so a reply that is not a JSON array fails here and
                    // leaves the stored standards as they were.
                    JSONArray stds = new JSONArray(data.result);
                    // 只换掉未检查的标准，已检查待上传的保留
                    DataSupport.deleteAll(QualityCheckStdBean.class, "userid = ? and (state is null or state = '')", userid);
                    // Project links are cleared for the user whatever the state of their standard,
                    // then rebuilt from the reply below.
                    DataSupport.deleteAll(QualityStdProjectBean.class, "userid = ?", userid);
                    for (int i = 0; i < stds.length(); i++) {
                        JSONObject std = stds.getJSONObject(i);
                        // Each standard is mapped by Gson from its own JSON object; userid is set
                        // after parsing so every saved row carries the syncing user.
                        QualityCheckStdBean bean = GsonUtils.getGsson().fromJson(std.toString(), QualityCheckStdBean.class);
                        bean.setUserid(userid);
                        bean.save();
                        JSONArray projects = std.optJSONArray("projects");
                        // optJSONArray yields null when "projects" is missing or not an array, and
                        // the null check in the loop condition then skips it.
                        for (int j = 0; projects != null && j < projects.length(); j++) {
                            QualityStdProjectBean project = GsonUtils.getGsson().fromJson(projects.getJSONObject(j).toString(), QualityStdProjectBean.class);
                            project.setUserid(userid);
                            // Ties each project row to its standard through the pk_std read from
                            // the parsed standard.
                            project.setPk_std(bean.getPk_std());
                            project.save();
                        }
                    }
                    // The count is boxed as an Integer, e.g. a reply with 3 standards notifies 3.
                    notifyObservers(stds.length());
                } catch (Exception e) {
                    notifyObservers("数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
