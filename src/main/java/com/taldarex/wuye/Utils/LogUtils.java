package com.taldarex.wuye.Utils;

import android.util.Log;

/**
 * Log wrapper; messages go to logcat.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
