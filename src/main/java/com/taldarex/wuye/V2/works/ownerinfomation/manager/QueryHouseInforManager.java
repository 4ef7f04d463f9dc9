/*
 * Fetches the signed-in user's property hierarchy (project, building, floor and unit) from the
 * server, stores it in the local database and reports each outcome to observers. Observers receive
 * a HouseInfo on success, a String message on failure, or a Boolean from the sync check.
 * isSynchronizedHouse compares the server's sync timestamp with the one stored for this user and
 * keeps the server value in syncTimeServer. downloadHouseInfo then saves that value locally, but
 * only once saveHouseBean has replaced all four tables inside one transaction. postQueryHouseInfo
 * also posts progress states to a TextView and fetches the timestamp again after a successful
 * save.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LitePalUtil;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseSyncTime;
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 房产信息管理
 */

public class QueryHouseInforManager extends Observable {

    /**
     * Label passed to every DataSynchronizationTextViewUtils progress call, so the sync text names
     * this data set.
     */
    private String name = "房产资料";
    /**
     * Set by the isSynchronizedHouse callback and read later by the downloadHouseInfo worker;
     * volatile lets the worker see the latest value. It stays null until a sync check has
     * succeeded, and downloadHouseInfo then skips saving a timestamp.
     */
    private volatile HouseSyncTime syncTimeServer;

    private static QueryHouseInforManager queryHouseInforManager;

    /**
     * Lazily creates the one shared instance; synchronized stops two first callers from each
     * building their own instance and splitting the observers between them.
     */
    public static synchronized QueryHouseInforManager getInstance() {
        if (queryHouseInforManager == null) {
            queryHouseInforManager = new QueryHouseInforManager();
        }
        return queryHouseInforManager;
    }

    /**
     * 请求房产信息
     */
    public void postQueryHouseInfoByID() {
        // Asynchronously posts UserId and AccountCode and notifies observers with a HouseInfo
        // whose result is "AddressDataByManagerID", so they can tell this reply from a full
        // download. Nothing is written to the database here.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION_BY_ID);

        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String pk_user = app.getUserId_2();
        LinkedList<NameValuePair> nameLists = new LinkedList<>();
        nameLists.add(new NameValuePair("UserId", pk_user));
        nameLists.add(new NameValuePair("AccountCode", accountCode));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(nameLists);
        stringRequest.setHttpBody(urlEncodedFormBody);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // A state code of 0 is the only success case; any other code, like a transport
                // failure, sends the same failure string.
                if (responseDataCode.mStateCode == 0) {
                    String jsontext = responseDataCode.result;
                    // An anonymous TypeToken subclass keeps the generic List<HouseBean> type so
                    // Gson builds HouseBean elements rather than untyped maps.
                    Type type = new TypeToken<List<HouseBean>>() {
                    }.getType();
                    List<HouseBean> houseBeans = GsonUtils.getGsson().fromJson(jsontext, type);

                    HouseInfo houseInfo = new HouseInfo();
                    houseInfo.setResult("AddressDataByManagerID");
                    houseInfo.setAddress(houseBeans);

                    // java.util.Observable only delivers notifyObservers after setChanged has set
                    // the changed flag, and it clears the flag afterwards, so each notification
                    // needs its own setChanged.
                    setChanged();
                    notifyObservers(houseInfo);
                } else {
                    setChanged();
                    notifyObservers("获取房产信息失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取房产信息失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Runs a blocking download on a new pool thread and reports stages 1 to 4 through
     * showDownloadProgress. Unlike downloadHouseInfo, it does not check HouseInfo.result, and
     * after saving it fetches the sync time from the server instead of using syncTimeServer.
     */
    public void postQueryHouseInfo(final TextView dataSynchronizationTextView) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                showDownloadProgress(dataSynchronizationTextView, 1);//正在下载
                StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION);
                String accountCode = App.getMyApplication().getAccountCode();
                String userId = App.getMyApplication().getUserId_2();
                List<NameValuePair> nameValuePairList = new ArrayList<>();
                nameValuePairList.add(new NameValuePair("accountcode", accountCode));
                nameValuePairList.add(new NameValuePair("pk_user", userId));
                stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairList), HttpMethods.Post);
                // execute is the synchronous call, so it blocks only this background thread and
                // returns a Response whose exception and status decide the branch.
                Response<String> response = LiteHttpManager.getInstance().execute(stringRequest);
                HttpException exception = response.getException();
                // A null status is counted as failure, so the request succeeds only with no
                // exception and a success status.
                boolean success = response.getHttpStatus() != null && response.getHttpStatus().isSuccess();
                if (exception == null && success) {//网络请求成功
                    String jsonData = response.getResult();
                    HouseInfo houseInfo = GsonUtils.getGsson().fromJson(jsonData, HouseInfo.class);
                    // Gson returns null for an empty or absent body, so that case is reported as a
                    // parse failure before anything is saved.
                    if (houseInfo == null) {
                        postFailInfo("房产数据解析失败");
                        showDownloadProgress(dataSynchronizationTextView, 3);//请求数据失败
                        return;
                    }
                    showDownloadProgress(dataSynchronizationTextView, 2);//请求成功
                    showDownloadProgress(dataSynchronizationTextView, 4);//正在保存数据
                    // Observers get the HouseInfo only after the transaction has committed.
                    if (saveHouseBean(houseInfo)) {//保存到本地成功
                        postSuccessInfo(houseInfo);
                        // Starts a separate asynchronous request; the local timestamp is refreshed
                        // only if that reply has state code 0.
                        saveSyncTime();//获取最新时间点
                    } else {
                        postFailInfo("房产数据保存失败");
                    }
                } else {//网络请求失败
                    // The failure text comes from a string resource, so it can be localised,
                    // unlike the literal messages above.
                    postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));
                    showDownloadProgress(dataSynchronizationTextView, 3);//请求数据失败
                }
            }
        });
    }


    /**
     * 下载房产资料
     */
    public void downloadHouseInfo() {
        // Same blocking request as postQueryHouseInfo but with no progress UI. Call
        // isSynchronizedHouse first if the local sync time should be recorded, since only that
        // sets syncTimeServer.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION);
                String accountCode = App.getMyApplication().getAccountCode();
                String userId = App.getMyApplication().getUserId_2();
                List<NameValuePair> nameValuePairList = new ArrayList<>();
                nameValuePairList.add(new NameValuePair("accountcode", accountCode));
                nameValuePairList.add(new NameValuePair("pk_user", userId));
                stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairList), HttpMethods.Post);
                Response<String> response = LiteHttpManager.getInstance().execute(stringRequest);
                HttpException exception = response.getException();
                boolean success = response.getHttpStatus() != null && response.getHttpStatus().isSuccess();
                if (exception == null && success) {//网络请求成功
                    String jsonData = response.getResult();
                    HouseInfo houseInfo = GsonUtils.getGsson().fromJson(jsonData, HouseInfo.class);
                    if (houseInfo == null) {
                        postFailInfo("房产数据解析失败");
                        return;
                    }
                    // A body that parses but whose result field is not exactly "success" is
                    // rejected before the existing tables are cleared, so old data stays in place.
                    if (!"success".equals(houseInfo.getResult())) {
                        postFailInfo("房产数据解析失败");
                        return;
                    }
                    if (saveHouseBean(houseInfo)) {//保存到本地成功
                        // Uses the timestamp kept by the last sync check. Storing it only after a
                        // successful save keeps the local time from claiming data that was never
                        // written.
                        if (syncTimeServer != null) {
                            saveSyncTimeToLocal(syncTimeServer);
                        }
                        postSuccessInfo(houseInfo);
                    } else {
                        postFailInfo("房产数据保存失败");
                    }
                } else {//网络请求失败
                    postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));
                }
            }
        });
    }

    /**
     * 保存上一次同步房产的时间
     */
    public void saveSyncTime() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ISSYNCHRONIZED_HOUSE);
        // No form body is set here; the reply is parsed the same way as in isSynchronizedHouse.
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    HouseSyncTime houseSyncTime = GsonUtils.getGsson().fromJson(responseDataCode.result, HouseSyncTime.class);
                    // Runs only when the state code is 0; other replies and failures leave the
                    // stored time unchanged.
                    saveSyncTimeToLocal(houseSyncTime);
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Upserts one sync-time row per user. If no row matches userid, the passed object gets the
     * user id and is inserted. Otherwise only the syncTime of the last matching row is copied over
     * and that row is updated by id.
     */
    public void saveSyncTimeToLocal(HouseSyncTime houseSyncTime) {
        String userId = App.getMyApplication().getUserId_2();
        HouseSyncTime houseSyncTime_local = DataSupport.where("userid = ?", userId)
                .findLast(HouseSyncTime.class);
        if (houseSyncTime_local == null) {
            houseSyncTime.setUserId(userId);
            houseSyncTime.save();
        } else {
            // Only the time is copied, so the stored row keeps its own id and user id.
            houseSyncTime_local.setSyncTime(houseSyncTime.getSyncTime());
            houseSyncTime_local.update(houseSyncTime_local.getId());
        }
    }

    /**
     * 是否需要同步房产资料
     */
    public void isSynchronizedHouse() {
        // Notifies observers with true when the server's sync time differs from the local one or
        // no local row exists for this user. It notifies false when the server reports a non-zero
        // state or the request fails.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ISSYNCHRONIZED_HOUSE);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                boolean isUpdate = false;
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    // Kept in the shared field so a later downloadHouseInfo can store the same
                    // timestamp without another request.
                    syncTimeServer = GsonUtils.getGsson().fromJson(responseDataCode.result, HouseSyncTime.class);
                    String userId = App.getMyApplication().getUserId_2();
                    HouseSyncTime houseSyncTime = DataSupport.where("userid = ?", userId)
                            .findLast(HouseSyncTime.class);
                    // Example: server "T2", local "T1" gives true; both "T1" gives false; no local
                    // row gives true. The comparison is on strings, so any difference in text
                    // counts as a change.
                    if (houseSyncTime != null) {
                        //是比较需要同步和本地的同步时间是否一致
                        if (!syncTimeServer.getSyncTime().equals(houseSyncTime.getSyncTime())) {
                            isUpdate = true;
                        }
                    } else {
                        isUpdate = true;
                    }
                }
                // Sends a Boolean even when the state code is non-zero, which reads as "no update
                // needed".
                setChanged();
                notifyObservers(isUpdate);
            }

            // A network failure also reports false, so callers cannot tell it apart from "up to
            // date".
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(false);
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 请求进度
     *
     * @param dataSynchronizationTextView 控件
     * @param progress                    1 正在下载 2、请求成功 3、请求失败 4、正在保存数据
     */
    private void showDownloadProgress(final TextView dataSynchronizationTextView, final int progress) {
        // Each stage is posted as a Runnable through MainThreadPostUtils, so the worker thread
        // never touches the TextView itself.
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                // Codes outside 1 to 4 match no case and change nothing.
                switch (progress) {
                    case 1:
                        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                        break;
                    case 2:
                        DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                        break;
                    case 3:
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, name);
                        break;
                    case 4:
                        DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                        break;
                }
            }
        });
    }

    private void postSuccessInfo(final HouseInfo houseInfo) {
        // Success and failure notifications both go through MainThreadPostUtils, so observers of
        // the download methods get them there rather than on the pool thread.
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(houseInfo);
            }
        });
    }

    /**
     * Sends a plain String; observers tell it from a success by its type.
     */
    private void postFailInfo(final String tip) {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(tip);
            }
        });
    }

    /**
     * 将房产数据写入数据库
     */
    public boolean saveHouseBean(HouseInfo classify) {
        // Returns true only when every delete and insert ran without throwing and the transaction
        // was marked successful.
        boolean result = false;
        SQLiteDatabase database = Connector.getWritableDatabase();
        try {
            // Everything in one transaction: if an exception happens before
            // setTransactionSuccessful, endTransaction rolls back this database's work. The four
            // tables are cleared first, so the result is a full replacement, not a merge.
            database.beginTransaction();
            //清空房产数据表
            LitePalUtil.deleteAll(HouseBean.class);
            LitePalUtil.deleteAll(HouseBuildingBean.class);
            LitePalUtil.deleteAll(HouseFloorBean.class);
            LitePalUtil.deleteAll(HouseDetailBean.class);
            // A null address list, or any null nested list, throws inside the try, is caught, and
            // the method returns false. An empty list clears the tables and returns true.
            List<HouseBean> houseBeanList = classify.getAddress();
            String userId = App.getMyApplication().getUserId_2();
            for (HouseBean houseBean : houseBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("pname", houseBean.getPname());
                contentValues.put("userid", userId);
                contentValues.put("project_english_name", houseBean.getProject_english_name());
                contentValues.put("project_other_name", houseBean.getProject_other_name());
                contentValues.put("pk_project", houseBean.getPk_project());
                // insert returns the new row id, which becomes the foreign key of the child rows.
                // Example: a project inserted as row 7 gives each of its buildings housebean_id 7.
                long housebean_id = database.insert("housebean", null, contentValues);
                //房产楼栋
                List<HouseBuildingBean> project = houseBean.getProject();
                for (HouseBuildingBean houseBuildingBean : project) {
                    contentValues = new ContentValues();
                    contentValues.put("buildingname", houseBuildingBean.getBuildingName());
                    contentValues.put("pk_build", houseBuildingBean.getPk_build());
                    // Links each building to the project row inserted just above. This is why
                    // parents must be inserted before their children.
                    contentValues.put("housebean_id", housebean_id);
                    long housebuildingbean_id = database.insert("housebuildingbean", null, contentValues);
                    //楼层
                    List<HouseFloorBean> buildingMessage = houseBuildingBean.getBuildingMessage();
                    for (HouseFloorBean houseFloorBean : buildingMessage) {
                        contentValues = new ContentValues();
                        contentValues.put("floorName", houseFloorBean.getFloorName());
                        contentValues.put("pk_floor", houseFloorBean.getPk_floor());
                        // Same link one level down: each floor stores the building row id returned
                        // by the insert above.
                        contentValues.put("housebuildingbean_id", housebuildingbean_id);
                        long housefloorbean_id = database.insert("housefloorbean", null, contentValues);
                        //房产
                        List<HouseDetailBean> floorList = houseFloorBean.getFloorList();
                        for (HouseDetailBean houseDetailBean : floorList) {
                            contentValues = new ContentValues();
                            contentValues.put("build_area", houseDetailBean.getBuild_area());
                            contentValues.put("hpk", houseDetailBean.getHpk());
                            contentValues.put("share_area", houseDetailBean.getShare_area());
                            contentValues.put("property_area", houseDetailBean.getProperty_area());
                            contentValues.put("sales_area", houseDetailBean.getSales_area());
                            contentValues.put("hcode", houseDetailBean.getHcode());
                            contentValues.put("hname", houseDetailBean.getHname());
                            contentValues.put("use_area", houseDetailBean.getUse_area());
                            contentValues.put("reduce_area", houseDetailBean.getReduce_area());
                            contentValues.put("bill_area", houseDetailBean.getBill_area());
                            contentValues.put("custid", houseDetailBean.getCustid());
                            contentValues.put("ownername", houseDetailBean.getOwnername());
                            contentValues.put("tenantname", houseDetailBean.getTenantname());
                            contentValues.put("userid", userId);
                            // Units store both their floor row id and the user id, so they can be
                            // queried per floor or per user.
                            contentValues.put("housefloorbean_id", housefloorbean_id);
                            database.insert("housedetailbean", null, contentValues);
                        }
                    }
                }
            }
            // Reached only after the whole tree is written; this mark is what lets endTransaction
            // commit.
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
        } finally {
            // Runs on success and on exception, so the transaction is always closed, whether it
            // commits or rolls back.
            database.endTransaction();
        }
        return result;
    }

}
