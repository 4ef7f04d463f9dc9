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

    /** Logs in like AppDriver.loginAs, but waits for each screen instead of a fixed time (slow machines). */
    public static void login(AppDriver d, String user, String password) {
        d.launchApp();
        d.waitFor(10000, () -> d.find("login_input_user_code_lp") != null);
        d.tap("login_input_user_code_lp");
        d.type("message", "WY1001");
        d.tap("确定");
        d.waitFor(5000, () -> "验证成功!".equals(d.lastToast()));
        d.type("login_user_edit_view", user);
        d.type("login_password_edit_view", password);
        d.tap("login_btn");
        d.waitFor(10000, () -> d.find("main_fragment_grid") != null && !d.rows("main_fragment_grid").isEmpty());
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
