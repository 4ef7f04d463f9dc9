/*
 * Sends the three concern requests through PlanRequest and broadcasts every reply to every
 * registered observer, so each observer must tell replies apart by the argument's type. Appraisal
 * outcomes and failures are both Strings, so type alone cannot tell them apart. One shared
 * instance serves every screen that registers.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultOutBean;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.net.ApiContant;

import java.util.List;
import java.util.Observable;

/**
 * 关注事项: 列表通知 List<MyWeekDatasBean>, 评价结果通知 AppraiseResultOutBean, 评价和失败通知 String
 */
public class ConcernsManager extends Observable {

    private static ConcernsManager mManager;

    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ConcernsManager getInstance() {
        if (mManager == null) {
            mManager = new ConcernsManager();
        }
        return mManager;
    }

    private void notifyString(String msg) {
        // java.util.Observable delivers nothing unless setChanged is called first.
        setChanged();
        notifyObservers(msg);
    }

    /**
     * @param type yclwpj 已处理未评价, ypj 已评价, wcl 未处理
     */
    public void requestConcerns(String type, int page) {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                // If parsing yields null, null is broadcast, and the List check in
                // ConcernsFragment skips it.
                List<MyWeekDatasBean> list = GsonUtils.getGsson().fromJson(result,
                        new TypeToken<List<MyWeekDatasBean>>() {}.getType());
                setChanged();
                notifyObservers(list);
            }

            @Override
            void onError(String msg) {
                notifyString(msg);
            }
        }.post(ApiContant.NEW_PLAN_RECORD, "type", type, "page", String.valueOf(page));
    }

    public void requestAppraiseResult(String pk_planreport_d) {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                setChanged();
                notifyObservers(GsonUtils.getGsson().fromJson(result, AppraiseResultOutBean.class));
            }

            @Override
            void onError(String msg) {
                notifyString(msg);
            }
        }.post(ApiContant.NEW_PLAN_APPRAISE_RESULT, "pk_planreport_d", pk_planreport_d);
    }

    /**
     * @param issatisfied Y 满意, N 不满意
     */
    public void requestAppraise(String issatisfied, String appraise, String pk_planrecord, String pk_planreport_d) {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                // A success with no result body is reported as 评价成功.
                notifyString(result == null ? "评价成功" : result);
            }

            @Override
            void onError(String msg) {
                notifyString(msg);
            }
        }.post(ApiContant.NEW_PLAN_APPRAISE, "issatisfied", issatisfied, "appraise", appraise,
                "pk_planrecord", pk_planrecord, "pk_planreport_d", pk_planreport_d);
    }
}
