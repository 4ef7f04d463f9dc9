/*
 * Loads plans for a date range and submits new plan items, both through PlanRequest, and
 * broadcasts to every observer of the one shared instance. Both methods report failure as a
 * String, so an observer that receives a String cannot tell which call failed.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.net.ApiContant;

import java.util.Observable;

/**
 * 周/月计划: 查询一段时间的计划通知 MyplanBean, 提交新增事项成功通知 Boolean.TRUE, 失败通知 String
 */
public class WeekPlanManager extends Observable {

    private static WeekPlanManager mManager;

    /**
     * Lazy singleton guarded by synchronized.
     */
    public static synchronized WeekPlanManager getInstance() {
        if (mManager == null) {
            mManager = new WeekPlanManager();
        }
        return mManager;
    }

    /**
     * @param type "1" 周计划, "2" 月计划, "0" 全部
     */
    public void getPlans(String starttime, String endtime, String pk_planreport, String type) {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                // The same MyplanBean type as in MyworkManager, parsed here from a different
                // endpoint.
                setChanged();
                notifyObservers(GsonUtils.getGsson().fromJson(result, MyplanBean.class));
            }

            @Override
            void onError(String msg) {
                setChanged();
                notifyObservers(msg);
            }
        }.post(ApiContant.NEW_MY_WORK_URL, "starttime", starttime, "endtime", endtime, "pk_planreport", pk_planreport, "type", type);
    }

    /** datas: 新增事项 (MyWeekDatasBean 列表) 的 JSON */
    public void commitPlan(String starttime, String endtime, String type, String datas) {
        new PlanRequest() {
            @Override
            void onResult(String result) {
                // The response body is discarded; only Boolean.TRUE signals a successful commit.
                setChanged();
                notifyObservers(Boolean.TRUE);
            }

            @Override
            void onError(String msg) {
                setChanged();
                notifyObservers(msg);
            }
        }.post(ApiContant.NEW_COMMIT_PLAN_URL, "starttime", starttime, "endtime", endtime, "type", type, "datas", datas);
    }
}
