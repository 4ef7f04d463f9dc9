package com.taldarex.wuye.HouseInspect;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.taldarex.wuye.AppDriver;

/** Test input the driver has no command for: a finger stroke on a signature pad, a camera photo. */
public final class HouseTestSupport {

    private HouseTestSupport() {
    }

    /** Draws one stroke across the view. */
    public static void sign(AppDriver d, String padId) {
        View pad = d.require(padId);
        long t = SystemClock.uptimeMillis();
        float w = Math.max(pad.getWidth(), 100);
        float h = Math.max(pad.getHeight(), 100);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.3f, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.05f), h * (0.3f + i * 0.03f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, w * 0.7f, h * 0.6f, 0));
        d.settle(100);
    }

    /** Picks item n of the open list dialog (the driver's tap does not reach android.app.AlertDialog items). */
    public static void dialogItem(AppDriver d, int n) {
        ListView list = ((AlertDialog) d.openDialog()).getListView();
        list.performItemClick(list.getChildAt(n), n, n);
        d.settle(300);
    }

    /** The in-app camera screen takes a picture. */
    public static void takePhoto(AppDriver d) {
        d.tap("camera_take_photo");
        d.settle(200);
    }
}
