// Stand-in for the Sensoro camera SDK's logger (SDK not served here): writes to android.util.Log.
package com.sensoro.aicamera.Log;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
