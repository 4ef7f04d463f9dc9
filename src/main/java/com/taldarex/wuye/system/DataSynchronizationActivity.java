package com.taldarex.wuye.system;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * Offline data sync. Callers wait for request code 1012 with RESULT_OK; "formName" names the data.
 */
public class DataSynchronizationActivity extends TaldarexBaseActivity {

    // Images saved by the renovation sync.
    public static int mUpdateCount;

    public static void actionStartForResult(Activity activity, String formName) {
        Intent intent = new Intent(activity, DataSynchronizationActivity.class);
        intent.putExtra("formName", formName);
        activity.startActivityForResult(intent, 1012);
    }
}
