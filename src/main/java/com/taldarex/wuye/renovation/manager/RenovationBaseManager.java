/*
 * Fetches the logged-in user's renovation archives and mirrors them into LitePal.
 * getBaseRenovationData posts the user id and account code. On a reply it checks the common result
 * code, maps the body to BaseRenovationBean with Gson, deletes this user's old BaseRenovationItem
 * rows and saves the new ones. Every outcome ends in exactly one notifyObservers call, with the
 * bean on success or a message string otherwise, so observers tell the cases apart by type.
 */
package com.taldarex.wuye.renovation.manager;

import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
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

/**
 * Downloads the user's renovation archives and replaces the local BaseRenovationItem rows with
 * them. Observers get the BaseRenovationBean, or a message string on failure. Progress goes to
 * the given TextView when there is one.
 */
public class RenovationBaseManager extends Observable {
    /**
     * The label used in the progress TextView for the begin and saved messages.
     */
    private String name = "装修档案";
    private static RenovationBaseManager mRenovationBaseManager;

    /**
     * Lazy singleton. It is synchronized so callers on different threads still share one instance
     * and one set of observers.
     */
    public static synchronized RenovationBaseManager getInstance() {
        if (mRenovationBaseManager == null)
            mRenovationBaseManager = new RenovationBaseManager();

        return mRenovationBaseManager;
    }

    public void getBaseRenovationData(final TextView dataSynchronizationTextView) {
        if (dataSynchronizationTextView != null) {
            // The view may be null here and at each later update, so the download can also run
            // with no progress view.
            DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        }
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.BASE_RENOVATION);
        LinkedList<NameValuePair> paramsData = new LinkedList<>();
        paramsData.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        paramsData.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(paramsData));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData responseData = new ResponseData(s);
                BaseRenovationBean bean = null;
                // bean stays null unless the result code matches CODE_OK and Gson parses the body.
                // A Gson error is printed rather than thrown, so both cases fall to the failure
                // branch below.
                if (Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    try {
                        bean = GsonUtils.getGsson().fromJson(s, BaseRenovationBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing decorateBasicDatas key counts as failure, but an empty list does not.
                // An empty list deletes the user's rows and saves nothing.
                if (bean != null && bean.getDecorateBasicDatas() != null) {
                    List<BaseRenovationItem> items = bean.getDecorateBasicDatas();
                    // Deletes only the current user's rows, matching the userid each new
                    // BaseRenovationItem reads when built. Archives of other users on the device
                    // survive the refresh.
                    DataSupport.deleteAll(BaseRenovationItem.class, "userid = ?", App.getMyApplication().getUserId_2());
                    DataSupport.saveAll(items);
                    if (dataSynchronizationTextView != null) {
                        DataSynchronizationTextViewUtils.setSaveSuccess(dataSynchronizationTextView, name);
                    }
                    setChanged();
                    // Observers are notified only after the rows are saved, so they can query
                    // LitePal straight away.
                    notifyObservers(bean);
                } else {
                    // Prefers the server's msg. When msg is absent, as in {"result":"1"}, the text
                    // is 获取装修档案失败!.
                    String msg = responseData.mMsg != null ? responseData.mMsg : "获取装修档案失败!";
                    if (dataSynchronizationTextView != null) {
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, msg);
                    }
                    setChanged();
                    notifyObservers(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                if (dataSynchronizationTextView != null) {
                    // The view shows the exception's own text, while observers get a fixed
                    // message.
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                }
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
