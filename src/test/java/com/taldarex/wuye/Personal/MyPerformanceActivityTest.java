/*
 * Checks the My performance screen opened from the mine tab against the figures the server
 * returns. It also drives the date-range picker, where pickDay taps a day by its grid label. A
 * reload is seen by counting requests to the KPI endpoint.
 */
package com.taldarex.wuye.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.CalendarUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My performance (from the mine tab) and its reward details. */
@RunWith(RobolectricTestRunner.class)
public class MyPerformanceActivityTest {
    /**
     * Requests to this path are counted to tell the first load from a reload.
     */
    private static final String KPI = "/LsInterfaceServer/lsServer/queryWorkBillKpiOne";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Searches the picker grid's adapter for the item equal to the day label and taps that row. If
     * no item matches it taps nothing, so the next assertion is the one that fails.
     */
    private void pickDay(String day) {
        GridView grid = (GridView) d.require("select_time_grid_view");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (day.equals(grid.getAdapter().getItem(i))) {
                d.row("select_time_grid_view", i, false);
                return;
            }
        }
    }

    @Test
    public void monthPerformanceAndRewardBillsShow() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("rl_myjx");
        // The order count is awaited first because it arrives from the server; average score and
        // money are read only after it shows.
        assertTrue(d.waitFor(5000, () -> "2".equals(d.text("my_performance_order_num"))));
        assertEquals("4.0", d.text("my_performance_avgscore"));
        assertEquals("50.00", d.text("my_performance_money"));
        d.tap("my_performance_detail");
        assertTrue(d.waitFor(5000, () -> "50%".equals(d.text("sd_begin_per"))));
        assertEquals("100%", d.text("sd_sign_per"));
        d.tap("left_action");
        d.tap("my_performance_reward_repair");
        assertTrue(d.waitFor(5000, () -> d.rows("my_reward_list").size() == 3));
        List<String> rows = d.rows("my_reward_list");
        // Row 0 of the reward list is the total row, and the bill rows follow it as "code |
        // amount".
        assertEquals("合计 | 80.00", rows.get(0));
        assertTrue(rows.get(1).startsWith("WB0101 | "));
    }

    @Test
    public void reversedRangeIsRefusedAndAGoodOneReloads() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("rl_myjx");
        d.tap("my_performance_time");
        d.tap("select_time_start_time_lp");
        pickDay("20");
        d.tap("select_time_end_time_lp");
        pickDay("5");
        d.tap("select_time_ok");
        // Day 20 as start and day 5 as end of the shown month make a reversed range, which is
        // refused with a toast.
        assertEquals("开始时间不能晚于结束时间", d.lastToast());
        d.tap("my_performance_time");
        d.tap("select_time_current_day");
        d.tap("select_time_ok");
        String today = CalendarUtils.getTodays()[0];
        assertEquals(today + " 至 " + today, d.text("my_performance_time"));
        // Two requests are expected: the one made on opening and the one for the single-day range
        // chosen here, whose begintime is today.
        assertTrue(d.waitFor(5000, () -> d.server.received(KPI).size() == 2));
        assertEquals(today, d.server.received(KPI).get(1).param("begintime"));
    }
}
