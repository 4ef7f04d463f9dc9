package com.taldarex.wuye.V2.works.examine;

import android.view.View;
import android.widget.AdapterView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.system.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Test aid for the asset group: the day's sign-in as the sign-in screen keeps it, and a module tap. */
public final class AssetSupport {

    private AssetSupport() {
    }

    /** AppDriver.loginAs as zhangsan, waiting longer for the splash to hand over to the login screen. */
    public static void login(AppDriver d) {
        d.launchApp();
        d.waitFor(8000, () -> d.find("login_input_user_code_lp") != null);
        d.tap("login_input_user_code_lp");
        d.type("message", "WY1001");
        d.tap("确定");
        d.waitFor(5000, () -> "验证成功!".equals(d.lastToast()));
        d.type("login_user_edit_view", "zhangsan");
        d.type("login_password_edit_view", "123456");
        d.tap("login_btn");
        d.waitFor(8000, () -> d.top() != null && d.top().getClass().getSimpleName().equals("MainActivity"));
        d.settle(500);
    }

    public static void signInToday(AppDriver d) {
        SpUtils.writeStrConfig(Constants.IS_SIGN, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), d.app);
    }

    /** Picks the row with that text in the open drop-down list (AppDriver's tap clicks only the row's text). */
    public static void choose(AppDriver d, String text) {
        View v = d.require(text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int n = list.getPositionForView(v);
        list.performItemClick(v, n, list.getItemIdAtPosition(n));
        d.settle(300);
    }

    /** What a tap on a home or 更多 module does. */
    public static void openModule(AppDriver d, String code) {
        ModulesBean bean = new ModulesBean();
        bean.setCode(code);
        Utils.mainOperation(d.top(), bean);
        d.settle(300);
    }
}
