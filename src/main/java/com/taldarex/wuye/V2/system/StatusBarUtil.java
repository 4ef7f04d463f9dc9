/*
 * Sets the status bar icons of an activity's window to their dark style.
 */
package com.taldarex.wuye.V2.system;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Dark status bar icons, for light pages.
     */
    public static void StatusBarLightMode(Activity activity) {
        // The light status bar flag exists from API 23 (M); older systems and a null activity are
        // left unchanged.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The OR keeps the flags that are already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
