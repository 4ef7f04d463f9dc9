package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.widget.CommonToast;

/**
 * Maps of names used by the to-do list and the complaint screens.
 */
public class MapUtils {

    /** Opens the screen that handles a to-do entry, by the entry's description key. */
    public static void jumpOtherActivity(String description, Activity activity) {
        if ("workbill_addtime".equals(description)) {
            activity.startActivity(new Intent(activity, WorkHoursApproveActivity.class));
        } else if ("workbill".equals(description)) {
            activity.startActivity(new Intent(activity, MyOrderActivity.class));
        } else {
            CommonToast.getInstance("攻城狮们正在死命的研发中").show();
        }
    }

    /** Type code of an order type: 工单 0, 投诉 1, 咨询 2, 建议 3, 其它 4. */
    public static String getOrderNumber(String wotype) {
        if ("投诉".equals(wotype)) {
            return "1";
        } else if ("咨询".equals(wotype)) {
            return "2";
        } else if ("建议".equals(wotype)) {
            return "3";
        } else if ("其它".equals(wotype)) {
            return "4";
        }
        return "0";
    }
}
