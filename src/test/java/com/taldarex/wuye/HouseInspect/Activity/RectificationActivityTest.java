/*
 * Covers the rectification end of an inspection as wangwu. For H0301, RectificationActivity needs
 * bills selected before 完成; once selected, finishing them sets the first reform bill to State 2
 * and the house to 5 (待复查). For H0302, ReviewActivity refuses to submit while a bill is
 * unresolved, and passes once the bill has a note and a photo, which sets the house to 6. Delivery
 * then needs six readings and two signatures before the house reaches 7.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mark rectification bills finished, re-inspection and delivering the house. */
@RunWith(RobolectricTestRunner.class)
public class RectificationActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Reads the State string of the inspectHouses entry at the given index; below, state(4)
     * follows H0301 and state(5) follows H0302.
     */
    private String state(int house) {
        return d.server.data.getAsJsonArray("inspectHouses").get(house).getAsJsonObject().get("State").getAsString();
    }

    @Test
    public void selectedBillsAreMarkedFinished() {
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0301"));
        d.waitFor(3000, () -> "待整改".equals(d.text("house_type")));
        d.tap("taldarex_check_needs");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RectificationActivity && d.find("客厅东墙空鼓约30厘米") != null));
        d.tap("btn_finish");
        assertEquals("请先选择整改单", d.lastToast());
        // Makes the bill selection that the first 完成 tap lacked, so the second tap goes through.
        d.tap("taldarex_right_title");
        d.tap("btn_finish");
        assertTrue(d.waitFor(3000, () -> "5".equals(state(4))));
        JsonArray bills = d.server.data.getAsJsonArray("reformBills");
        assertEquals("2", bills.get(0).getAsJsonObject().get("State").getAsString());
        d.back();
        assertTrue(d.describe(), d.waitFor(3000, () -> "待复查".equals(d.text("house_type"))));
    }

    @Test
    public void reinspectionPassesTheBillThenTheHouseIsDelivered() {
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0302"));
        d.waitFor(3000, () -> "复验".equals(d.text("taldarex_check_needs")));
        d.tap("taldarex_check_needs");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof ReviewActivity && d.find("客厅地面裂缝") != null));
        d.tap("btn_finish");
        assertEquals("有未完成的单子，不能提交", d.lastToast());
        // Passing the bill opens the 复验通过 form. Its note and photo are saved with the right title
        // before the submission succeeds.
        d.tap("tv_pass");
        assertEquals("复验通过", d.text("tv_title"));
        d.type("et_input_description", "裂缝已修补");
        d.tap("take_photo_grid_img");
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.tap("taldarex_right_title");
        d.tap("btn_finish");
        assertTrue(d.waitFor(3000, () -> "复验结果上传成功！".equals(d.lastToast())));
        assertEquals("6", state(5));

        // The recheck filter lists the house again, now with a 去交付 action.
        d.tap("taldarex_isfinish_radio_recheck");
        d.waitFor(3000, () -> d.find("去交付") != null);
        d.tap("去交付");
        assertTrue(d.top() instanceof HousePayActivity);
        d.tap("taldarex_delivery_submit");
        assertEquals("电表读数不能为空", d.lastToast());
        // Each of the six delivery fields gets a value, since the empty electricity reading alone
        // was enough to refuse the submission.
        for (String f : new String[]{"eletric", "gas", "mid_water", "cold_water", "hot_water", "keys"}) {
            d.type("taldarex_delivery_" + f, "12");
        }
        // The holder and the checker sign in turn on the same signature pad.
        for (String who : new String[]{"holder", "checker"}) {
            d.tap("taldarex_delivery_" + who + "_sign");
            d.sign("signature_pad");
            d.tap("taldarex_user_sign_submit");
        }
        d.tap("taldarex_delivery_submit");
        assertTrue(d.describe(), d.waitFor(3000, () -> "交付成功!".equals(d.lastToast())));
        assertEquals("7", state(5));
    }
}
