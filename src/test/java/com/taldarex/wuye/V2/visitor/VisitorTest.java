/*
 * Opens the visitor module from the fifth main-grid item and checks its screens. The statistics
 * test switches between day and month grouping and then opens the visitors behind one count. Each
 * row joins the period, the owner count and the stranger count. The edit test switches to the
 * management tab through SiteTaps and opens the user's own list and one visitor. It checks that an
 * empty name is rejected, then saves a new name and reads it from the server's faces array.
 */
package com.taldarex.wuye.V2.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Visitor statistics, the visitor lists and one visitor, from the 访客 module. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        // Index 4 must hold the visitor entry, or a different module would open.
        assertEquals("访客", d.rows("main_fragment_grid").get(4));
        d.row("main_fragment_grid", 4, false);
        d.settle(500);
        assertEquals(VisitorListActivity.class, d.top().getClass());
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j18StatisticsByDayAndMonthOpenTheirVisitors() {
        List<String> days = d.rows("recycler_visitor_by_time");
        assertEquals("2026-12-17 | 业主 1 | 陌生人 1", days.get(0));
        d.tap("月");
        d.settle(300);
        assertEquals("2026-12 | 业主 1 | 陌生人 1", d.rows("recycler_visitor_by_time").get(0));
        // The month view also lists an earlier month that has no owner visits.
        assertEquals("2026-11 | 业主 0 | 陌生人 1", d.rows("recycler_visitor_by_time").get(1));
        // Tapping the stranger count text opens the visitors behind that count.
        d.tap("陌生人 1");
        d.settle(500);
        assertEquals(VisitorStatisticsDetailActivity.class, d.top().getClass());
        assertEquals(List.of("陌生人 | 2026-12-17 18:20 | 北门摄像头"), d.rows("recyclerView"));
    }

    @Test
    public void j19j20EditAVisitorFromMyList() {
        // Switches the visitor screen's indicator to the management tab.
        com.taldarex.wuye.V2.ehs.SiteTaps.tapIn(d, "visitor_magic_indicator", "访客管理");
        d.settle(500);
        assertTrue(d.rows("recyclerView").get(0).startsWith("陌生人 | "));
        d.tap("iv_look_my");
        d.settle(500);
        assertEquals(MyVisitorListActivity.class, d.top().getClass());
        assertEquals(1, d.rows("recyclerView").size());
        d.row("recyclerView", 0, false);
        d.settle(500);
        assertEquals(VisitorDetailActivity.class, d.top().getClass());
        assertEquals("王业主", d.text("et_name"));
        d.type("et_name", "");
        d.tap("taldarex_right_title");
        assertEquals("姓名不能为空", d.lastToast());
        d.type("et_name", "王老师");
        d.tap("taldarex_right_title");
        // The wait's result is not checked; the later read of the faces array confirms the save.
        d.waitFor(8000, () -> "保存成功".equals(d.lastToast()));
        // The edited visitor is the second entry of faces, and its JSON is parsed again before the
        // name is read.
        assertEquals("王老师", com.google.gson.JsonParser.parseString(d.server.data.getAsJsonArray("faces").get(1).toString())
                .getAsJsonObject().get("name").getAsString());
    }
}
