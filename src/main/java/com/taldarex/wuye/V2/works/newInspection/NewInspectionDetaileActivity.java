package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 巡检单详情 (navigation target).
 */
public class NewInspectionDetaileActivity extends TaldarexBaseActivity {

    public static void startAction(Context context, String pk_taskbill, String type, String isorder, String inspectionType) {
        context.startActivity(intent(context, pk_taskbill, type, isorder, inspectionType));
    }

    public static void startAction(Context context, String pk_taskbill, String type, String isorder, String inspectionType, String result) {
        Intent intent = intent(context, pk_taskbill, type, isorder, inspectionType);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, String pk_taskbill, String type, String isorder, String inspectionType) {
        Intent intent = new Intent(context, NewInspectionDetaileActivity.class);
        intent.putExtra("pk_taskbill", pk_taskbill);
        intent.putExtra("type", type);
        intent.putExtra("isorder", isorder);
        intent.putExtra("inspectionType", inspectionType);
        return intent;
    }
}
