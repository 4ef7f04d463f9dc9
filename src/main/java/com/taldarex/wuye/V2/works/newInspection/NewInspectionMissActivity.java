package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;

/**
 * 漏检说明 (navigation target).
 */
public class NewInspectionMissActivity extends TaldarexBaseActivity {

    public static void startAction(Context context, NewInspectionDetaileBean detaileBean, String inspectionType) {
        Intent intent = new Intent(context, NewInspectionMissActivity.class);
        intent.putExtra("NewInspectionDetaileBean", detaileBean);
        intent.putExtra("inspectionType", inspectionType);
        context.startActivity(intent);
    }
}
