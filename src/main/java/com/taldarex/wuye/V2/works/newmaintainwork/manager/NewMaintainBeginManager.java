/*
 * Starts work on one equipment entry of a maintenance bill on the server, then stores the equip
 * items, details and task items it returns. request posts the entry key. On state 0 it picks one
 * of two save paths on a new thread, depending on whether a bill detail was passed in. Both paths
 * link the items to a local MaintainWorkDetail row id, tag every row with the current mode through
 * markMode, and notify observers with no argument. Errors go to observers as String texts.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBeginInfo;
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

public class NewMaintainBeginManager extends Observable {
    private static NewMaintainBeginManager mInstance;
    private String TAG = getClass().getSimpleName();

    private NewMaintainBeginManager() {

    }

    /**
     * Synchronized lazy creation, so one instance and one observer list are shared by all callers.
     */
    public static synchronized NewMaintainBeginManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewMaintainBeginManager();
        }
        return mInstance;
    }

    /**
     * maintainWorkDetail may be null; it selects the save path, as the run method below shows.
     * Unlike the sync request, no nodeType field is sent here.
     */
    public void request(String pk_maintaskbillequi, final MaintainWorkDetail maintainWorkDetail) {
        String localUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/startmaintaskbillequi";
        StringRequest request = new StringRequest(localUrl);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_maintaskbillequi", pk_maintaskbillequi));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode rcode = new ResponseDataCode(s);
                if (rcode.mStateCode == 0) {
                    // Here the whole body s is parsed, not rcode.result as in the sync manager.
                    final MaintainEquipBeginInfo equipBeginInfo = GsonUtils.getGsson().fromJson(s, MaintainEquipBeginInfo.class);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // With no bill given, each returned item finds its own local bill by
                            // key. With a bill, all items attach to that one bill.
                            if (maintainWorkDetail == null) {
                                setSaveItem(equipBeginInfo);
                            } else {
                                save(equipBeginInfo, maintainWorkDetail);
                            }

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
     * Finds the stored bill row by bill key, user id and mode. If no row exists, it saves the
     * passed bill first so the items have a row id to point to.
     */
    private void save(MaintainEquipBeginInfo equipBeginInfo, MaintainWorkDetail maintainWorkDetail) {
        String pk_maintaskbill = maintainWorkDetail.getPk_maintaskbill();
        Log.i(TAG, "save: " + pk_maintaskbill);
        List<MaintainWorkDetail> details = DataSupport.where("pk_maintaskbill = ? and userid = ? and  equipmentMaintenance=? ",
                pk_maintaskbill, App.getMyApplication().getUserId_2(), Utils.isEquipmentMaintenance() ? "1" : "0").find(MaintainWorkDetail.class);
        if (details != null && details.size() > 0) {
            // When several rows match, only the first one's id is used.
            int maintainworkdetailId = details.get(0).getId();
            setSaveDataItem(maintainworkdetailId, equipBeginInfo);
        } else {
            // The bill is tagged with the current mode before it is saved, so the lookup above
            // finds it next time.
            maintainWorkDetail.setEquipmentMaintenance(Utils.isEquipmentMaintenance());
            maintainWorkDetail.save();
            setSaveDataItem(maintainWorkDetail.getId(), equipBeginInfo);
        }


    }

    /**
     * Points every returned equip item at workDetailId, gathers their details and non-null
     * task-item lists, then saves the three levels from top to bottom. With a null or empty item
     * list nothing is saved, but observers are still notified.
     */
    private void setSaveDataItem(int workDetailId, MaintainEquipBeginInfo equipBeginInfo) {
        List<MaintainEquipItemBean> EquipItemBeen = equipBeginInfo.equipItemBeans;
        List<MaintainEquipItemDetail> maintainEquipItemDetails = new ArrayList<>();
        List<MaintainEquipItemDetailItem> detailItems = new ArrayList<>();
        if (EquipItemBeen != null && EquipItemBeen.size() > 0) {
            for (MaintainEquipItemBean maintainEquipItemBean : EquipItemBeen) {
                maintainEquipItemBean.setMaintainworkdetail_id(workDetailId);
                maintainEquipItemDetails.addAll(maintainEquipItemBean.getDetailts());
            }
            for (MaintainEquipItemDetail detail : maintainEquipItemDetails) {
                if (detail.getTaskitem() != null) {
                    detailItems.addAll(detail.getTaskitem());
                }
            }

            markMode(EquipItemBeen, maintainEquipItemDetails, detailItems);
            DataSupport.saveAll(EquipItemBeen);
            DataSupport.saveAll(maintainEquipItemDetails);
            DataSupport.saveAll(detailItems);
        }
        // Reached even when nothing was saved, so a null notification only means the call
        // finished, not that rows were written.
        setChanged();
        notifyObservers();
    }


    /**
     * Used when no bill was passed in. Each equip item is matched to a stored bill by its own
     * pk_maintaskbill, for the current user and mode.
     */
    private void setSaveItem(MaintainEquipBeginInfo equipBeginInfo) {
        List<MaintainEquipItemBean> EquipItemBeen = equipBeginInfo.equipItemBeans;
        List<MaintainEquipItemDetail> maintainEquipItemDetails = new ArrayList<>();
        List<MaintainEquipItemDetailItem> detailItems = new ArrayList<>();
        List<MaintainEquipItemBean> equipItemBeans = new ArrayList<>();
        if (EquipItemBeen != null && EquipItemBeen.size() > 0) {

            for (MaintainEquipItemBean maintainEquipItemBean : EquipItemBeen) {
                MaintainWorkDetail details = DataSupport.where("pk_maintaskbill = ? and userid = ? and   equipmentMaintenance=?",
                        maintainEquipItemBean.getPk_maintaskbill(), App.getMyApplication().getUserId_2(), Utils.isEquipmentMaintenance() ? "1" : "0").findFirst(MaintainWorkDetail.class);
                // Items whose bill is not stored locally are dropped together with their details.
                // For example, with 3 items of which 1 has no local bill, only 2 items and their
                // details are saved.
                if (details != null) {
                    maintainEquipItemBean.setMaintainworkdetail_id(details.getId());
                    equipItemBeans.add(maintainEquipItemBean);
                    maintainEquipItemDetails.addAll(maintainEquipItemBean.getDetailts());
                }

            }
            for (MaintainEquipItemDetail detail : maintainEquipItemDetails) {
                if (detail.getTaskitem() != null) {
                    detailItems.addAll(detail.getTaskitem());
                }
            }
            // Only the kept items and their children are tagged and saved.
            markMode(equipItemBeans, maintainEquipItemDetails, detailItems);
            DataSupport.saveAll(equipItemBeans);
            DataSupport.saveAll(maintainEquipItemDetails);
            DataSupport.saveAll(detailItems);
        }
        setChanged();
        notifyObservers();
    }



    // Rows are saved with the current mode, as the sync does, so the mode's queries find them.
    private void markMode(List<MaintainEquipItemBean> beans, List<MaintainEquipItemDetail> details, List<MaintainEquipItemDetailItem> items) {
        boolean mode = Utils.isEquipmentMaintenance();
        for (MaintainEquipItemBean bean : beans) {
            bean.setEquipmentMaintenance(mode);
        }
        for (MaintainEquipItemDetail detail : details) {
            detail.setEquipmentMaintenance(mode);
        }
        for (MaintainEquipItemDetailItem item : items) {
            item.setEquipmentMaintenance(mode);
        }
    }
}
