package com.taldarex.wuye.V2.works.qualitycontrol;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.system.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Test aid for the quality group: zhangsan signed in today, on the 品质监控 screen opened from 更多. */
public final class QualitySupport {

    private QualitySupport() {
    }

    public static void openQualityControl(AppDriver d) {
        d.loginAs("WY1001", "zhangsan", "123456");
        // what the sign-in screen keeps after today's sign-in
        SpUtils.writeStrConfig(Constants.IS_SIGN, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), d.app);
        d.waitFor(5000, () -> d.rows("main_fragment_grid").size() >= 8);
        d.row("main_fragment_grid", 7, false);
        d.waitFor(5000, () -> d.find("品质监控") != null);
        d.tap("品质监控");
    }
}
