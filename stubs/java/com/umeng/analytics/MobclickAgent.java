// Stand-in for the Umeng analytics SDK (an outside service that cannot be had here): page calls only log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause");
    }
}
