/*
 * Tests submitting an inspection bill that still has unvisited points. The first submit offers a
 * popup that leads to the missed-point list, and a note must be written and saved there before a
 * second submit goes through. Setup logs in, opens grid tile 1 and syncs. Afterwards the server
 * bill XJ201 carries the missed status, its first point stays undone, and a new approval holds the
 * note and the approver UP402.
 */
package com.taldarex.wuye.V2.works.newInspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bill with unvisited points gets a missed-point note and is submitted with it. */
@RunWith(RobolectricTestRunner.class)
public class NewInspectionMissTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 1, false);
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void noteTheMissedPointsThenSubmitFilesAnApproval() {
        d.tap("new_inspection_submit_btn");
        // While points remain undone, submit opens a popup instead of sending the bill.
        assertTrue(d.openPopup() != null);
        d.tap("漏检说明");
        assertEquals(NewInspectionMissListActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_pool_recycler").size() == 1));
        d.row("new_inspection_pool_recycler", 0, false);
        assertEquals(NewInspectionMissActivity.class, d.top().getClass());
        // Both unvisited points are listed one per line, each with its location in parentheses.
        assertEquals("漏检点：\n北门岗亭（北门）\n西侧围墙（小区西侧）", d.text("new_inspection_miss_points"));
        d.tap("保存");
        // Saving with an empty note is refused; only a typed note saves.
        assertEquals("请填写漏检说明", d.lastToast());
        d.type("new_inspection_miss_memo", "北门施工封闭");
        d.tap("保存");
        assertEquals("保存成功", d.lastToast());
        d.back();
        assertEquals(NewInspectionActivity.class, d.top().getClass());
        // Once the note is saved, the same submit button sends the bill instead of opening the
        // popup.
        d.tap("new_inspection_submit_btn");
        assertTrue(d.waitFor(5000, () -> "提交成功".equals(d.lastToast())));
        JsonObject bill = NewInspectionJobsTest.bill(d.server, "XJ201");
        assertEquals("漏检", bill.get("billstatus").getAsString());
        assertFalse(bill.getAsJsonArray("detile1").get(0).getAsJsonObject().get("done").getAsBoolean());
        // Index 2 is read as the approval this submit filed, so the server data is expected to
        // start with two approvals.
        JsonElement last = d.server.data.getAsJsonArray("xjApprovals").get(2);
        assertEquals("北门施工封闭", last.getAsJsonObject().get("memo").getAsString());
        assertEquals("UP402", last.getAsJsonObject().get("approver").getAsString());
    }
}
