package com.taldarex.wuye.HouseInspect;

import android.app.AlertDialog;
import android.widget.ListView;

import com.taldarex.wuye.AppDriver;

/** Test input the driver has no command for: a camera photo. */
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
