/*
 * Fetches renovation records for an organisation and bill state, replaces the local LitePal rows
 * for the current user and that bill state, and notifies observers. Before saving, each record's
 * source and app file URLs become comma-terminated lists of local paths under the renovation
 * folder. These use the same URL-derived file names the image downloader writes to. Observers
 * receive the RenovationRecordsBean once the asynchronous save finishes, or a message string on a
 * server or network failure. Progress is written to the supplied TextView throughout.
 */
package com.taldarex.wuye.renovation.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.renovation.response.RenovationRecordsResponse;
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
import org.litepal.crud.callback.SaveCallback;

public class RenovationRecordsManager extends Observable {
    private String TAG = this.getClass().getName();
    /**
     * Label for this step in the progress text.
     */
    private String name = "装修档案";
    private static RenovationRecordsManager mRenovationRecordsManager;

    public static synchronized RenovationRecordsManager getInstance() {
        if (mRenovationRecordsManager == null)
            mRenovationRecordsManager = new RenovationRecordsManager();

        return mRenovationRecordsManager;
    }

    /**
     * billstate is final because the callback reads it to limit the local delete to that state.
     */
    public void getRenovationRecordsDate(String pk_org, final String billstate, final TextView dataSynchronizationTextView) {
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        String requestUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/lsServer/loadDecorateReformsAndroid";
        StringRequest request = new StringRequest(requestUrl);
        LinkedList<NameValuePair> paramsData = new LinkedList<>();
        paramsData.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        paramsData.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        paramsData.add(new NameValuePair("pk_org", pk_org));
        paramsData.add(new NameValuePair("billstate", billstate));

        // Parameters are sent as a URL-encoded form body in a POST.
        request.setHttpBody(new UrlEncodedFormBody(paramsData));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "renovation records == " + s);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                RenovationRecordsResponse responseData = new RenovationRecordsResponse(s);
                // The result must equal ResponseData.CODE_OK. Any other result takes the else
                // branch, which passes the server's message on.
                if (Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    Log.i("HSL", "reno http= "+ billstate);
                    // Deletes only rows for this user and bill state, so rows synced for other
                    // bill states stay. Deleting before saving keeps a repeated sync of the same
                    // state from duplicating rows.
                    DataSupport.deleteAll(RenovationRecordsItem.class, "userid = ? and billstate = ?", App.getMyApplication().getUserId_2(), billstate);
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    final RenovationRecordsBean renovationRecordsBean = responseData.renovationRecordsBean;
                    List<RenovationRecordsItem> records = renovationRecordsBean.getRecords();
                    for (int i = 0; i < records.size(); i++) {
                        RenovationRecordsItem renovationRecordsItem = records.get(i);
                        String srcFilePaths = "";
                        for (int j = 0; j < records.get(i).getSrcfile().size(); j++) {
                            String fileName = Utils.getImageUrlName(records.get(i).getSrcfile().get(j));
                            // Example: if Utils.getImageUrlName yields a.jpg and b.jpg, the result
                            // is the folder path plus a.jpg, a comma, the folder path plus b.jpg
                            // and a trailing comma. An empty URL list leaves an empty string.
                            srcFilePaths += FileUtil.taldarex_renovation_path + fileName + ",";
                        }
                        String appfilePaths = "";
                        for (int j = 0; j < records.get(i).getAppfile().size(); j++) {
                            String fileName = Utils.getImageUrlName(records.get(i).getAppfile().get(j));
                            appfilePaths += FileUtil.taldarex_renovation_path + fileName + ",";
                        }
                        renovationRecordsItem.setFilepath(srcFilePaths);
                        renovationRecordsItem.setAppfilePath(appfilePaths);
                    }
                    // Observers are told only after the save finishes, and onFinish notifies them
                    // whatever the success flag is.
                    DataSupport.saveAllAsync(records).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            setChanged();
                            notifyObservers(renovationRecordsBean);
                        }
                    });
                } else {
                    setChanged();
                    notifyObservers(responseData.mMsg);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Writes the begin-download text for this step again before the failure text is
                // set.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
