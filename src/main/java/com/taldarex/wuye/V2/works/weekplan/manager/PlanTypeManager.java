/*
 * Fetches the plan categories, sending only the fixed account and user pairs, and broadcasts a
 * TypeBean or an error String to every observer of the shared instance.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.TypeBean;
import com.taldarex.wuye.net.ApiContant;

import java.util.Observable;

/**
 * 计划类别: 成功通知 TypeBean, 失败通知 String
 */
public class PlanTypeManager extends Observable {

    private static PlanTypeManager mManager;

    /**
     * Synchronized lazy creation keeps a single shared instance.
     */
    public static synchronized PlanTypeManager getInstance() {
        if (mManager == null) {
            mManager = new PlanTypeManager();
        }
        return mManager;
    }

    public void getPlanType() {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                // Without setChanged, the notification is silently dropped.
                setChanged();
                notifyObservers(GsonUtils.getGsson().fromJson(result, TypeBean.class));
            }

            @Override
            void onError(String msg) {
                setChanged();
                notifyObservers(msg);
            }
        }.post(ApiContant.NEW_GET_PLAN_TYPE);
    }
}
