package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 维保选人：加人 ("2") / 转单 ("3") (navigation target; answers request code 1085).
 */
public class NewMaintainSelectPeopleActivity extends TaldarexBaseActivity {

    public static void startActionForResult(Activity activity, String selectEquipPks, String pk_maintaskbill, String type) {
        Intent intent = new Intent(activity, NewMaintainSelectPeopleActivity.class);
        intent.putExtra("selectEquipPks", selectEquipPks);
        intent.putExtra("pk_maintaskbill", pk_maintaskbill);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1085);
    }
}
