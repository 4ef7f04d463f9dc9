package com.taldarex.wuye.V2.query;

import android.app.Dialog;
import android.widget.ListView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.system.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Test aids for the plan group: a module opened as the home grid does, the sign-in day, dialog list rows. */
public final class PlanSupport {

    private PlanSupport() {
    }

    /** AppDriver.loginAs, waiting for each screen instead of fixed times (the machine may be slow). */
    public static void login(AppDriver d, String user, String password) {
        d.launchApp();
        d.waitFor(8000, () -> d.find("login_input_user_code_lp") != null);
        d.tap("login_input_user_code_lp");
        d.type("message", "WY1001");
        d.tap("确定");
        d.waitFor(5000, () -> "验证成功!".equals(d.lastToast()) && d.find("message") == null);
        d.type("login_user_edit_view", user);
        d.type("login_password_edit_view", password);
        d.tap("login_btn");
        d.waitFor(8000, () -> d.top() != null && d.top().getClass().getSimpleName().equals("MainActivity"));
        d.settle(500);
    }

    /** The home grid's dispatch for a granted module code. */
    public static void openModule(AppDriver d, String code) {
        ModulesBean bean = new ModulesBean();
        bean.setCode(code);
        Utils.mainOperation(d.top(), bean);
        d.settle(800);
    }

    /** What the sign-in screen keeps after signing in today. */
    public static void signInToday(AppDriver d) {
        SpUtils.writeStrConfig(Constants.IS_SIGN, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), d.app);
    }

    /** Clicks row n of the open dialog's item list. */
    public static void dialogRow(AppDriver d, int n) {
        Dialog dialog = d.openDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(n), n, n);
        d.settle(300);
    }

    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
