package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;

import java.util.ArrayList;

/**
 * 扫码后的巡检点 (navigation target).
 */
public class NewInspectionScanActivity extends TaldarexBaseActivity {

    public static void startAction(Context context, ArrayList<NewInspectionDetaileInfo> detaileInfos) {
        Intent intent = new Intent(context, NewInspectionScanActivity.class);
        intent.putExtra("detaileInfos", detaileInfos);
        context.startActivity(intent);
    }
}
