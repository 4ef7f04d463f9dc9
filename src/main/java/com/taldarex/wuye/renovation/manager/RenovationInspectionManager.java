/*
 * Downloads the patrol points of one renovation archive and stores them under that archive in
 * LitePal. getRenovationInspectionData posts the user, account and the archive's pk_decorate. On a
 * "0" result the body is mapped to RenovationInspectionBean and the archive's old points are
 * deleted. Each new point is then saved after its details and linked by the archive's local id.
 * Observers receive the archive itself, or a message string when the request or the data fails.
 */
package com.taldarex.wuye.renovation.manager;

import android.widget.TextView;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionBean;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;

import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 下载一个装修单的巡检项目，替换本地的巡检项目。成功通知该装修单，失败通知提示语。
 */
public class RenovationInspectionManager extends Observable {
    private String name = "装修巡检";
    private static RenovationInspectionManager mRenovationInspectionManager;

    public static synchronized RenovationInspectionManager getInstance() {
        if (mRenovationInspectionManager == null)
            mRenovationInspectionManager = new RenovationInspectionManager();
        return mRenovationInspectionManager;
    }

    /**
     * renovationItem must already be saved in LitePal. Its pk_decorate goes to the server, and its
     * local id links the new points to it.
     */
    public void getRenovationInspectionData(final BaseRenovationItem renovationItem, final TextView dataSynchronizationTextView) {
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name + renovationItem.getHouse_name());
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.RENOVATION_INSPECTION_URL);
        LinkedList<NameValuePair> paramsData = new LinkedList<>();
        paramsData.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        paramsData.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        paramsData.add(new NameValuePair("pk_decorate", renovationItem.getPk_decorate()));
        request.setHttpBody(new UrlEncodedFormBody(paramsData));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData responseData = new ResponseData(s);
                // Gson runs only for a result of "0". Any other code, or a body that is not JSON
                // and so leaves mResult null, leaves bean null.
                RenovationInspectionBean bean = ResponseData.CODE_OK.equals(responseData.mResult)
                        ? GsonUtils.getGsson().fromJson(s, RenovationInspectionBean.class) : null;
                // A reply without decorateBasicDatas also fails. The view gets msg as it is,
                // possibly null, while observers get the fallback text when msg is missing.
                if (bean == null || bean.getDecorateBasicDatas() == null) {
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, responseData.mMsg);
                    setChanged();
                    notifyObservers(responseData.mMsg != null ? responseData.mMsg : "获取装修巡检失败!");
                    return;
                }
                // 巡检项目挂在装修单下，明细挂在巡检项目下
                DataSupport.deleteAll(RenovationInspectionItem.class, "baserenovationitem_id = ?", String.valueOf(renovationItem.getId()));
                // Each point's details are saved before the point itself, so they already have ids
                // when item.save() stores the point with its links to them.
                for (RenovationInspectionItem item : bean.getDecorateBasicDatas()) {
                    List<RenovationInspectionDetailInfo> details = item.getDetails();
                    if (details != null) {
                        DataSupport.saveAll(details);
                    }
                    // Links the point by the archive's local LitePal id. Both the delete above and
                    // the counts in RenovationMainInspectionAdapter query on this
                    // baserenovationitem_id.
                    item.setBaserenovationitem_id(renovationItem.getId());
                    item.save();
                }
                DataSynchronizationTextViewUtils.setSaveSuccess(dataSynchronizationTextView, name + renovationItem.getHouse_name());
                setChanged();
                // Observers get the same archive object that was passed in, so they can tell which
                // download finished when several run.
                notifyObservers(renovationItem);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                setChanged();
                // The view shows the exception's own text, while observers get a fixed network
                // message.
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
