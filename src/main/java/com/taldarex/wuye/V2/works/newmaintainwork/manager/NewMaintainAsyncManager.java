/*
 * Fetches the maintenance bills for the current user and account from the sync endpoint and
 * replaces the local copy in the LitePal database. The HTTP reply arrives in the listener, which
 * parses the payload. On state 0 it hands the result to save on a new thread and then notifies
 * observers with no argument. Every error path instead notifies observers with a String message.
 * Rows are tagged with the current Utils.isEquipmentMaintenance() flag, so the two modes keep
 * separate data in the same tables.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainAsyncBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainDpkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetailItem;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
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

public class NewMaintainAsyncManager extends Observable {

    /**
     * Lazily created shared instance; every caller gets the same Observable, so observers added
     * once see the results of all later requests.
     */
    private static NewMaintainAsyncManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainAsyncManager() {

    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance
     * with its own separate observer list.
     */
    public static synchronized NewMaintainAsyncManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainAsyncManager();
        }
        return mInstance;
    }


    /**
     * Posts a form with the user id, the account code and the given bill key, and returns at once.
     * The outcome reaches observers later: a null argument after the data is saved, or a String
     * error text.
     */
    public void request(String pk_maintaskbills) {
        String localUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/maintaskbillsync";
        StringRequest request = new StringRequest(localUrl);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_maintaskbills", pk_maintaskbills));
        // The fixed nodeType field is sent only when the equipment-maintenance flag is false. save
        // reads the same flag again to tag the stored rows.
        if (!Utils.isEquipmentMaintenance()) {
            list.add(new NameValuePair("nodeType", "供应商工单"));
        }
        Log.i(TAG, "requestProjectList: " + pk_maintaskbills + "  " + App.getMyApplication().getUserId_2() + "  " + App.getMyApplication().getAccountCode());
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                // Only rcode.result, not the whole body, is parsed here. The database work runs on
                // a separate thread, off the listener's thread. Observers are notified only after
                // save returns, so a null argument means the data is already stored.
                if (rcode.mStateCode == 0) {
                    final MaintainAsyncBean asyncBean = GsonUtils.getGsson().fromJson(rcode.result, MaintainAsyncBean.class);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            save(asyncBean);
                            // Observable ignores notifyObservers unless setChanged was called
                            // first, so every branch pairs the two.
                            setChanged();
                            notifyObservers();
                        }
                    });
                    thread.start();
                } else if (rcode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(rcode.mErrorMsg) ? "网络请求失败!" : rcode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            // A transport failure sends the same fixed text as an empty state-4 message, so
            // observers cannot tell these two cases apart.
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
     * Replaces the stored dpk keys for the current mode and saves the bill tree. Each level is
     * tagged with the mode flag so later queries filtered on equipmentMaintenance find it.
     */
    private void save(MaintainAsyncBean asyncBean) {
        boolean isEquipmenMaintenance = Utils.isEquipmentMaintenance();
        // Only rows of the current mode are deleted, so a sync in one mode leaves the other mode's
        // keys in place. If dpks is null or empty, the mode ends with no keys stored.
        DataSupport.deleteAll(MaintainDpkBean.class, "equipmentMaintenance =?", isEquipmenMaintenance ? "1" : "0");
        List<String> dpks = asyncBean.dpks;
        List<MaintainDpkBean> dpkBeens = new ArrayList<>();
        if (dpks != null && dpks.size() > 0) {
            for (String pk : dpks) {
                MaintainDpkBean maintainDpkBean = new MaintainDpkBean();
                maintainDpkBean.setPk(pk);
                maintainDpkBean.setEquipmentMaintenance(isEquipmenMaintenance);
                dpkBeens.add(maintainDpkBean);
            }
            DataSupport.saveAll(dpkBeens);
        }
        List<MaintainWorkDetail> maintainWorks = asyncBean.datas;
        List<MaintainEquipItemBean> equipItemBeens = new ArrayList<>();
        List<MaintainEquipItemDetail> maintainEquipItemDetails = new ArrayList<>();
        List<MaintainEquipItemDetailItem> detailItems = new ArrayList<>();
        // Flattens the tree level by level. For example, one work detail with 2 equip items, each
        // holding 3 details that each hold 2 task items, yields lists of 1, 2, 6 and 12 rows. Null
        // item or task lists are skipped. If datas is null or empty, nothing beyond the dpk keys
        // is written.
        if (maintainWorks != null && maintainWorks.size() > 0) {
            for (MaintainWorkDetail workDetail : maintainWorks) {
                if (workDetail.getEquipItemBeens()!=null) {
                    equipItemBeens.addAll(workDetail.getEquipItemBeens());

                }
                workDetail.setEquipmentMaintenance(isEquipmenMaintenance);
            }
            for (MaintainEquipItemBean itemBean : equipItemBeens) {
                maintainEquipItemDetails.addAll(itemBean.getDetailts());
                itemBean.setEquipmentMaintenance(isEquipmenMaintenance);
            }
            for (MaintainEquipItemDetail detail : maintainEquipItemDetails) {

                if (detail.getTaskitem() != null) {
                    detailItems.addAll(detail.getTaskitem());
                }
                detail.setEquipmentMaintenance(isEquipmenMaintenance);
            }
            for (MaintainEquipItemDetailItem item : detailItems) {
                item.setEquipmentMaintenance(isEquipmenMaintenance);
            }

            // The lists are saved from the top level down, so each level is written after the
            // level that holds it.
            DataSupport.saveAll(maintainWorks);
            DataSupport.saveAll(equipItemBeens);
            DataSupport.saveAll(maintainEquipItemDetails);
            DataSupport.saveAll(detailItems);
        }
    }


}
