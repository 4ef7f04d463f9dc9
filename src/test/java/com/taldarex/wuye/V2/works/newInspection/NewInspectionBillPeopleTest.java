/*
 * Tests how inspection bills pass to another person: assigning a bill from the pool, transferring
 * one of the user's own bills, and reading a bill's detail and transfer record. Each test builds a
 * new driver, logs in, opens grid tile 0 and waits for the in-progress count before acting. The
 * assign and transfer tests share one person-picker helper, and both read their outcome back from
 * the server's bill records through the lookup in NewInspectionJobsTest.
 */
package com.taldarex.wuye.V2.works.newInspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Assign and transfer a bill, and the bill detail with its transfer chain. */
@RunWith(RobolectricTestRunner.class)
public class NewInspectionBillPeopleTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 0, false);
        // The in-progress count of 1 is awaited so the dashboard has its numbers before any test
        // taps a button.
        assertTrue(d.waitFor(3000, () -> "1".equals(d.text("new_inspection_main_doing_num"))));
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failing ones, so the driver is stopped each
        // time.
        d.stop();
    }

    /** Picks the only patrol colleague (孙七) after trying to confirm with nobody chosen. */
    private void pickColleague(String toast) {
        assertEquals(NewInspectionBillSelectPeopleActivity.class, d.top().getClass());
        // The list may fill only after the screen opens, so its count is polled; exactly one
        // person is expected, which is why row 0 is the one chosen below.
        assertTrue(d.waitFor(3000, () -> ((ListView) d.require("new_inspection_select_people_list")).getCount() == 1));
        // Confirming before anyone is chosen must only raise the reminder toast and leave the
        // picker usable.
        d.tap("确定");
        assertEquals("请选择人员", d.lastToast());
        assertTrue(d.rows("new_inspection_select_people_list").get(0).startsWith("孙七"));
        d.row("new_inspection_select_people_list", 0, false);
        d.tap("确定");
        // The expected toast depends on the caller: 派单成功 after an assignment, 转单成功 after a
        // transfer.
        assertTrue(d.waitFor(3000, () -> toast.equals(d.lastToast())));
    }

    @Test
    public void assignAPoolBillToAColleague() {
        d.tap("new_inspection_pool_btn");
        // Two bills start in the pool, so after one is assigned exactly one row should remain.
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_pool_recycler").size() == 2));
        d.tap("指派");
        pickColleague("派单成功");
        assertEquals(NewInspectionPoolActivity.class, d.top().getClass());
        // Assigning sets the bill's owner on the server to the chosen person's id, UP402, and the
        // 地下车库巡检 row must leave the pool list.
        assertEquals("UP402", NewInspectionJobsTest.bill(d.server, "XJ003").get("owner").getAsString());
        assertEquals(1, d.rows("new_inspection_pool_recycler").size());
        assertFalse(d.rows("new_inspection_pool_recycler").get(0).contains("地下车库巡检"));
    }

    @Test
    public void transferMyBillToAColleague() {
        d.tap("new_inspection_task_btn");
        // The 开始 button appearing shows that the own task list has loaded; its 转单 button acts on
        // bill XJ002.
        assertTrue(d.waitFor(3000, () -> d.find("开始") != null));
        d.tap("转单");
        pickColleague("转单成功");
        JsonObject bill = NewInspectionJobsTest.bill(d.server, "XJ002");
        // A transfer sets transferto on the server bill. Once the list reloads without that bill,
        // the 开始 button is gone.
        assertEquals("UP402", bill.get("transferto").getAsString());
        assertTrue(d.waitFor(3000, () -> d.find("开始") == null));
    }

    @Test
    public void billDetailAndItsTransferChain() {
        d.tap("new_inspection_task_btn");
        assertTrue(d.waitFor(3000, () -> d.find("开始") != null));
        // Row 0 of the own list opens a not-started bill whose detail shows one point row in the
        // form place | location | state.
        d.row("new_my_inspection_recycler", 0, false);
        assertEquals(NewInspectionDetaileActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_detaile_recycler").size() == 1));
        assertEquals("状态：未开始", d.text("new_inspection_detaile_status"));
        assertEquals("2号楼屋面 | 2号楼顶层 | 未巡检", d.rows("new_inspection_detaile_recycler").get(0));
        d.tap("转单记录");
        // With no transfers the record button only raises a toast and stays on the detail, so back
        // returns to the task list.
        assertEquals("暂无转单记录", d.lastToast());
        d.back();
        // The 待接单 tab lists bills offered to this user, and tapping the 电梯机房巡检 title opens that
        // bill's detail.
        d.tap("待接单");
        assertTrue(d.waitFor(3000, () -> d.find("接受") != null));
        d.tap("电梯机房巡检");
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_detaile_recycler").size() == 1));
        d.tap("转单记录");
        assertEquals(NewInspectionTransferPersonActivity.class, d.top().getClass());
        // When a bill has transfers, the record button opens a screen listing the person who
        // transferred it first and the receiver with a pending state second.
        assertEquals("[李四 | 13800000002 | 转单人, 周建 | 13800000401 | 待确认]", d.rows("new_inspection_transfer_recycler").toString());
    }
}
