/*
 * Posts a completion update for one plan detail and broadcasts the outcome as a String on success
 * and failure alike. Observers therefore cannot tell the two apart by type: they receive the
 * server's result text, 更新成功, or an error message.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.taldarex.wuye.net.ApiContant;

import java.util.Observable;

/**
 * 更新计划完成情况: 成功和失败都通知 String
 */
public class WorkUpdateManager extends Observable {

    private static WorkUpdateManager mManager;

    public static synchronized WorkUpdateManager getInstance() {
        if (mManager == null) {
            mManager = new WorkUpdateManager();
        }
        return mManager;
    }

    /**
     * @param finishtype "0" 未达成, "1" 完成, "2" 关闭
     */
    public void updateWorkStatue(String expirationdate, String pk_planreport, String finishtype, String pk_planreport_d,
                                 String finishcontent, String add_prepared, String source_type, String content,
                                 String finishtarget) {
        // All nine arguments are sent, and any null one becomes an empty form value.
        new PlanRequest() {
            @Override
            void onResult(String result) {
                setChanged();
                // A success with no result body becomes 更新成功.
                notifyObservers(result == null ? "更新成功" : result);
            }

            @Override
            void onError(String msg) {
                setChanged();
                notifyObservers(msg);
            }
        }.post(ApiContant.NEW_MY_WORK_UPDATA_URL, "expirationdate", expirationdate, "pk_planreport", pk_planreport,
                "finishtype", finishtype, "pk_planreport_d", pk_planreport_d, "finishcontent", finishcontent,
                "add_prepared", add_prepared, "source_type", source_type, "content", content, "finishtarget", finishtarget);
    }
}
