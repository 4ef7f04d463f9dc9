/*
 * Checks claiming and cancelling a house in HouseWaitCheckActivity. Each test logs in itself,
 * because the user decides what is shown. wangwu claims house 101, which shows wangwu as applicant
 * and sets the first inspectHouses entry to State 2; cancelling sets it back to 未开始. lisi, opening
 * wangwu's house H0201, sees only its state and applicant, and the button bar is gone.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Claim or cancel a house and see its inspection state. */
@RunWith(RobolectricTestRunner.class)
public class HouseWaitCheckActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void claimThenCancelFromTheRoomGrid() {
        d.loginAs("WY1001", "wangwu", "112233");
        // The first home grid entry leads through the house type and the room number to the claim
        // screen for house 101.
        d.row("main_fragment_grid", 0, false);
        d.waitFor(3000, () -> d.find("A户型三室两厅") != null);
        d.tap("A户型三室两厅");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("101") != null));
        d.tap("101");
        assertTrue(d.describe(), d.waitFor(3000, () -> "未开始".equals(d.text("house_type"))));
        assertEquals("无", d.text("house_wait_check_applicant"));
        d.tap("taldarex_house_approve");
        assertTrue(d.waitFor(3000, () -> "房屋申领成功".equals(d.lastToast())));
        d.waitFor(2000, () -> "已申领".equals(d.text("house_type")));
        assertEquals("王五", d.text("house_wait_check_applicant"));
        // Claiming also writes State 2 into the first inspectHouses record in the server data.
        assertEquals("2", d.server.data.getAsJsonArray("inspectHouses").get(0).getAsJsonObject().get("State").getAsString());
        d.tap("taldarex_house_cancel");
        assertTrue(d.waitFor(3000, () -> "取消房屋申领成功".equals(d.lastToast())));
        assertTrue(d.waitFor(2000, () -> "未开始".equals(d.text("house_type"))));
        // Back returns to the room grid in InspectHouseDetailActivity, the screen that opened the
        // claim screen.
        d.back();
        assertTrue(d.top() instanceof InspectHouseDetailActivity);
    }

    @Test
    public void anotherInspectorsHouseShowsOnlyItsState() {
        d.loginAs("WY1001", "lisi", "654321");
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0201"));
        assertTrue(d.waitFor(3000, () -> "已申领".equals(d.text("house_type"))));
        assertEquals("王五", d.text("house_wait_check_applicant"));
        assertEquals(View.GONE, d.top().findViewById(com.taldarex.wuye.R.id.taldarex_btn_layout).getVisibility());
    }
}
