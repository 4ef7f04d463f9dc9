/*
 * Reads an activity's display metrics and sets its window alpha, for sizing popups and dimming the
 * screen behind them.
 */
package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and dimming of an activity's window behind a popup.
 */
public class WindowUtil {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha runs from 0 (transparent) to 1 (opaque) and stays until set again, so a dimmed
        // window needs a later call with 1f.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
