/*
 * requestAsynData posts the user, account code, held pks and type. On state code 0 it hands the
 * raw result to save on a new thread and notifies after save returns or throws. save handles three
 * keys in order: it replaces this user's withdrawn-pk rows, replaces this user's abnormal events
 * of the type when that key is present, and appends the bills with their points, items and options
 * flattened level by level. Nonzero state codes and transport failures notify at once with a
 * message and write nothing.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
import com.taldarex.wuye.V2.App;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * Syncs inspection task bills of one type into the local LitePal tables. pks are the bills the
 * phone already holds (";"-joined). Observers get no argument once the data is saved, or a String
 * message; both may arrive on a background thread.
 */
public class NewInspectionAsynManager extends Observable {

    private static NewInspectionAsynManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewInspectionAsynManager() {
    }

    /**
     * Shared instance, so every observer of any sync receives every result.
     */
    public static synchronized NewInspectionAsynManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewInspectionAsynManager();
        }
        return mInstance;
    }

    /**
     * inspectionType is final because the save thread reads it; it goes both into the request and
     * onto the saved bills, points and abnormal events.
     */
    public void requestAsynData(String pk_taskbills, final String inspectionType) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.NEW_INSPECTION_SYN);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_taskbills", pk_taskbills));
        list.add(new NameValuePair("inspectiontype", inspectionType));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // Copied to a final local so the thread can read it after this callback
                    // returns.
                    final String result = rcode.result;
                    // Saving runs off the callback thread; observers move UI work to the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any exception from parsing or LitePal ends in the 数据保存失败
                                // message, and the return skips the success notification.
                                save(result, inspectionType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                setChanged();
                                notifyObservers("数据保存失败");
                                return;
                            }
                            setChanged();
                            // No argument is passed, so observers see null and can tell success
                            // apart from the String messages.
                            notifyObservers();
                        }
                    }).start();
                } else if (rcode.mStateCode == 4) {
                    setChanged();
                    // State 4 with an empty message falls back to the generic failure text, the
                    // same one a transport failure gives.
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求失败!" : rcode.mErrorMsg);
                } else {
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
     * Saves the synced tree: {"datas": [bills, each with detile1 points, each with stdjobtask items,
     * each with taskitem options], "abnormals": [abnormal events], "dpks": [pks of withdrawn bills]}.
     * Parents are saved before their children so that the foreign keys get filled.
     */
    private void save(String result, String inspectionType) {
        String userid = App.getMyApplication().getUserId_2();
        Gson gson = GsonUtils.getGsson();
        // An empty result becomes an empty object. object.get then returns null for every key,
        // Gson maps a null element to a null list, and save ends after clearing the withdrawn pks.
        JsonObject object = TextUtils.isEmpty(result) ? new JsonObject() : gson.fromJson(result, JsonObject.class);

        // Runs before dpks is read and for every type, so after any successful sync the table
        // holds only that sync's pks for this user; a missing or empty dpks leaves it empty.
        DataSupport.deleteAll(NewInspectionDeletePks.class, "userid = ?", userid);
        List<String> dpks = gson.fromJson(object.get("dpks"), new TypeToken<List<String>>() {
        }.getType());
        if (dpks != null && dpks.size() > 0) {
            List<NewInspectionDeletePks> deletePks = new ArrayList<>();
            for (String pk : dpks) {
                // The constructor's field initializer sets userid to the current user, matching
                // the filter of the delete above.
                NewInspectionDeletePks deletePk = new NewInspectionDeletePks();
                deletePk.setPk(pk);
                deletePks.add(deletePk);
            }
            DataSupport.saveAll(deletePks);
        }

        List<NewInspectionDetaileAbnormalBean> abnormals = gson.fromJson(object.get("abnormals"),
                new TypeToken<List<NewInspectionDetaileAbnormalBean>>() {
                }.getType());
        // A missing abnormals key keeps the stored events; an empty array deletes this user's
        // events of the type and saves none.
        if (abnormals != null) {
            DataSupport.deleteAll(NewInspectionDetaileAbnormalBean.class, "userid = ? and inspectiontype = ?", userid, inspectionType);
            for (NewInspectionDetaileAbnormalBean abnormal : abnormals) {
                // Stamped so that the next sync's delete, filtered by userid and inspectiontype,
                // finds these rows.
                abnormal.setInspectiontype(inspectionType);
            }
            DataSupport.saveAll(abnormals);
        }

        // Unlike the abnormal events, no stored bills are deleted here, so bills of earlier syncs
        // stay next to the new ones.
        List<NewInspectionDetaileBean> beans = gson.fromJson(object.get("datas"),
                new TypeToken<List<NewInspectionDetaileBean>>() {
                }.getType());
        // With no bills nothing else is saved, but the pk and abnormal changes above are kept.
        if (beans == null || beans.size() == 0) {
            return;
        }
        // The tree is flattened into one list per level so each level can be saved with a single
        // saveAll; for example, two bills with 3 and 4 points give 7 infos.
        List<NewInspectionDetaileInfo> infos = new ArrayList<>();
        List<NewInspectionDetaileItem> items = new ArrayList<>();
        List<NewInspectionsDetailTaskItem> taskItems = new ArrayList<>();
        for (NewInspectionDetaileBean bean : beans) {
            bean.setInspectiontype(inspectionType);
            if (bean.getDetile1() != null) {
                infos.addAll(bean.getDetile1());
            }
        }
        for (NewInspectionDetaileInfo info : infos) {
            // Only bills and points get the type; check items and options have no inspectiontype
            // field.
            info.setInspectiontype(inspectionType);
            if (info.getStdjobtaskBeens() != null) {
                items.addAll(info.getStdjobtaskBeens());
            }
        }
        // Items with a null taskitem list are skipped, as are bills and points with null children
        // above.
        for (NewInspectionDetaileItem item : items) {
            if (item.getTaskItems() != null) {
                taskItems.addAll(item.getTaskItems());
            }
        }
        DataSupport.saveAll(beans);
        DataSupport.saveAll(infos);
        DataSupport.saveAll(items);
        DataSupport.saveAll(taskItems);
    }
}
