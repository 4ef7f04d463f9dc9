/*
 * Opens 我的验房单 from the inspection home and cancels the claimed house 1栋1单元201. That removes it
 * from the list and returns the third inspectHouses record to State 1. The test then switches to
 * the 进行中 tab and continues 1栋1单元202 in HouseInspectActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My inspection orders by state, with their row actions. */
@RunWith(RobolectricTestRunner.class)
public class MyInspectOrderActivityTest {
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

    @Test
    public void cancelAClaimThenContinueAStartedInspection() {
        d.row("main_fragment_grid", 0, false);
        d.waitFor(3000, () -> d.find("我的验房单") != null);
        d.tap("taldarex_inspect_aerial_check_order");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("1栋1单元201") != null));
        // A claimed but unstarted order shows 开始验房 as its state action, next to the cancel button
        // tapped below.
        assertEquals("开始验房", d.text("tv_cancel_inspect_state"));
        d.tap("tv_cancel_inspect_order");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("1栋1单元201") == null));
        assertEquals("1", d.server.data.getAsJsonArray("inspectHouses").get(2).getAsJsonObject().get("State").getAsString());
        d.tap("进行中");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("1栋1单元202") != null));
        d.tap("验房");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectActivity
                && "房间号:1栋1单元202".equals(d.text("tv_house_num"))));
    }
}
