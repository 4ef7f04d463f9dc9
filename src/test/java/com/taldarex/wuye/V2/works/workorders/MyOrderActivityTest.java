/*
 * Opens my work orders from the main grid and checks the state tabs and the step into a bill's
 * detail. The in-progress tab lists the fake server's two unfinished bills. Marking the first bill
 * finished on the server before opening moves it to the done tab.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My work orders (app_0018): the bills the user repairs, by state, into the bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    @Test
    public void myOrdersOpenFromMoreAndLeadToTheDetail() {
        d.row("main_fragment_grid", 7, false);
        d.tap("工单管理");
        assertTrue(d.top() instanceof MyOrderActivity);
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 2));
        List<String> rows = d.rows("my_order_list");
        assertTrue(rows.get(0).contains("卫生间漏水"));
        assertTrue(rows.get(1).contains("插座没电"));
        d.tap("my_order_done");
        // With no finished bills the done tab is empty and shows its empty-state text.
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").isEmpty()));
        assertEquals("暂无工单", d.text("my_order_empty"));
        d.tap("my_order_doing");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 2));
        // Row 1 opens the second bill's detail, which is identified by its content.
        d.row("my_order_list", 1, false);
        assertTrue(d.top() instanceof WorkOrderDetailActivity);
        assertTrue(d.waitFor(3000, () -> "插座没电".equals(d.text("work_detail_content"))));
    }

    @Test
    public void aFinishedBillMovesToDone() {
        // Edited before the list opens, so the first load already sees the bill as finished.
        d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject().addProperty("finished", true);
        d.row("main_fragment_grid", 7, false);
        d.tap("工单管理");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 1));
        d.tap("my_order_done");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 1 && d.rows("my_order_list").get(0).contains("卫生间漏水")));
    }
}
