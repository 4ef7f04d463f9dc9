/*
 * Posts the my-plan query through PlanRequest and broadcasts the reply to every observer of the
 * one shared instance. An observer therefore also receives replies to queries that another screen
 * started.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.net.ApiContant;

import java.util.Observable;

/**
 * 我的计划: 成功通知 MyplanBean, 失败通知 String
 */
public class MyworkManager extends Observable {

    private static MyworkManager mManager;

    public static synchronized MyworkManager getInstance() {
        if (mManager == null) {
            mManager = new MyworkManager();
        }
        return mManager;
    }

    /**
     * @param page 页码, 从 0 开始
     * @param endtime 查询日期 yyyy-MM-dd
     * @param issubordinate "N" 只查自己
     * @param type "0" 日计划
     */
    public void getMyplan(int page, String endtime, String starttime, String pk_user, String keyword,
                          String issubordinate, String type) {
        // page is sent as its decimal string, and PlanRequest sends any null argument as an empty
        // value.
        new PlanRequest() {
            @Override
            void onResult(String result) {
                setChanged();
                notifyObservers(GsonUtils.getGsson().fromJson(result, MyplanBean.class));
            }

            @Override
            void onError(String msg) {
                // setChanged must come before notifyObservers, or Observable drops the message.
                setChanged();
                notifyObservers(msg);
            }
        }.post(ApiContant.NEW_MY_PLAN_URL, "page", String.valueOf(page), "endtime", endtime, "starttime", starttime,
                "pk_user", pk_user, "keyword", keyword, "issubordinate", issubordinate, "type", type);
    }
}
