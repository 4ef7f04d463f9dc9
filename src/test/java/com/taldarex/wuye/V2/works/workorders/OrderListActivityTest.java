/*
 * Drives the home tab's two task-list entries after a login done in setUp. One test checks the
 * approval list's title, its three rows and their counts, and that the first row opens the
 * work-hours approval screen. The other checks that the to-do list has one row, which opens the
 * work orders.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The to-do and approval task lists of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        // Each test gets a new driver and its own login, and tearDown stops it, so no screen or
        // state carries over between tests.
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    @Test
    public void approvalListShowsTheFixedRowsWithServerCounts() {
        d.tap("main_fragment_shenpi");
        assertTrue(d.top() instanceof OrderListActivity);
        assertEquals("审批任务", d.text("order_list_type"));
        List<String> rows = d.rows("order_list_content");
        assertEquals(3, rows.size());
        // Row 0 must show count 1 and row 2 count 0; contains only checks that the digit appears
        // somewhere in the row's text, next to the row's label.
        assertTrue(rows.get(0).contains("工单增加工时") && rows.get(0).contains("1"));
        assertTrue(rows.get(2).contains("工单有偿转无偿") && rows.get(2).contains("0"));
        d.row("order_list_content", 0, false);
        assertTrue(d.top() instanceof WorkHoursApproveActivity);
    }

    @Test
    public void workBillToDoRowOpensTheWorkOrders() {
        d.tap("main_fragment_daiban");
        assertEquals("待办任务", d.text("order_list_type"));
        assertEquals(1, d.rows("order_list_content").size());
        d.row("order_list_content", 0, false);
        assertTrue(d.top() instanceof MyOrderActivity);
    }
}
