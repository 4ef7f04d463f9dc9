package com.taldarex.wuye.Personal;

import android.app.AlertDialog;
import android.widget.ListView;

import com.taldarex.wuye.AppDriver;

/** Test steps the driver has no word for: an item of an AlertDialog list (no id name). */
public final class MineSteps {

    private MineSteps() {
    }

    public static void pickDialogItem(AppDriver d, int n) {
        ListView list = ((AlertDialog) d.openDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        d.settle(300);
    }

    /** The stand-in's row of a table whose key has that value. */
    public static com.google.gson.JsonObject row(AppDriver d, String table, String key, String value) {
        for (com.google.gson.JsonElement e : d.server.data.getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** AppDriver.loginAs, waiting for each screen instead of fixed times (the machine may be slow). */
    public static void login(AppDriver d, String user, String password) {
        d.launchApp();
        d.waitFor(8000, () -> d.find("login_input_user_code_lp") != null);
        d.tap("login_input_user_code_lp");
        d.type("message", "WY1001");
        d.tap("确定");
        d.waitFor(5000, () -> "验证成功!".equals(d.lastToast()));
        d.type("login_user_edit_view", user);
        d.type("login_password_edit_view", password);
        d.tap("login_btn");
        d.waitFor(8000, () -> d.top() instanceof com.taldarex.wuye.V2.MainActivity);
        d.settle(300);
    }

    /** Logs in and opens the mine tab. */
    public static void openMine(AppDriver d, String user, String password) {
        login(d, user, password);
        d.tap("我的");
    }
}
