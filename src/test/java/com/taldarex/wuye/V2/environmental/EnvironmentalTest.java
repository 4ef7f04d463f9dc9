/*
 * Opens 环境监测 from index 5 of the home grid after a login. The first test checks the sensor's list
 * row, then its detail, then the history reached from the detail header. The second test adds a
 * record with a status and time but no value to the first sensor in the server data before opening
 * the detail. It expects tv_one_value_2 and tv_one_value_3 still to show 25.1.
 */
package com.taldarex.wuye.V2.environmental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sensors of the 环境监测 module, one sensor's values and its alarm history. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentalTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        assertEquals("环境监测", d.rows("main_fragment_grid").get(5));
        d.row("main_fragment_grid", 5, false);
        d.settle(500);
        assertEquals(EnvironmentalActivity.class, d.top().getClass());
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j30j31j32SensorThenItsValuesThenItsAlarms() {
        List<String> rows = d.rows("environment_recycler");
        assertEquals(List.of("TH-001 | 25.1℃/45% | 1栋机房 | 正常"), rows);
        d.row("environment_recycler", 0, false);
        d.settle(500);
        assertEquals(EnvironmentalDetailActivity.class, d.top().getClass());
        assertEquals("1栋机房", d.text("tv_addr"));
        // One alarm is on record, and it reappears in the history screen.
        assertEquals("1次", d.text("tv_alarm_num"));
        // today: one reading
        assertEquals("25.1", d.text("tv_one_value_1"));
        assertEquals("25.1", d.text("tv_one_value_2"));
        d.tap("environment_header");
        d.settle(500);
        assertEquals(EnvironmentHistoryActivity.class, d.top().getClass());
        // The alarm line is row 1 of the history, not row 0; it ends with the time, the value and
        // the reason.
        assertTrue(d.rows("recyclerView").get(1).endsWith("12:00 | 31.2 | 温度过高"));
    }

    @Test
    public void aReadingWithoutAValueIsLeftOutOfTheHighestAndLowest() {
        JsonObject offline = new JsonObject();
        // Dated today at 23:00, so the new record falls on the same day as the reading that is
        // shown.
        offline.addProperty("time", LocalDate.now() + " 23:00");
        offline.addProperty("status", "离线");
        d.server.data.getAsJsonArray("sensors").get(0).getAsJsonObject().getAsJsonArray("records").add(offline);
        d.row("environment_recycler", 0, false);
        d.settle(500);
        assertEquals("25.1", d.text("tv_one_value_2"));
        assertEquals("25.1", d.text("tv_one_value_3"));
    }
}
