/*
 * Tests asking for help on a maintenance task. From the task detail the user checks a piece of
 * equipment, chooses a helper from the other users, and must enter a performance share before
 * confirming. The driver is built inside the test rather than in a setup method, and tearDown
 * stops it. The result is read from the helpers array of the first equipment of the second bill in
 * the server's wbBills data.
 */
package com.taldarex.wuye.V2.works.newmaintainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a task's equipment, add a helper with a performance share. */
@RunWith(RobolectricTestRunner.class)
public class NewMaintainHelpTest {
    private AppDriver d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void callForReinforcementsNeedsPeopleAndAShareThenConfirms() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 3, false);
        d.tap("new_maintain_task_btn");
        assertTrue(d.waitFor(3000, () -> d.find("拒绝") != null));
        // Declining the pending transfer makes row 0 the own task showing 水泵保养标准.
        d.tap("拒绝");
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_task_list").get(0).contains("水泵保养标准")));
        d.row("new_maintain_task_list", 0, false);
        assertEquals(NewMaintainTaskDetailActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.find("new_maintain_equip_check") != null));
        d.tap("new_maintain_equip_check");
        d.tap("maintain_task_equip_add_people");
        // everyone else of the account
        int others = d.server.data.getAsJsonArray("users").size() - 1;
        // The picker lists every user except the logged-in one, so its count is compared with the
        // size of the users array minus one.
        assertTrue(d.waitFor(3000, () -> ((ListView) d.require("new_maintain_select_people_list")).getCount() == others));
        d.tap("确定");
        // Confirming with nobody chosen only raises a toast. After row 0 is chosen, confirm opens
        // the help screen.
        assertEquals("请选择人员", d.lastToast());
        d.row("new_maintain_select_people_list", 0, false);
        d.tap("确定");
        assertEquals(NewMaintainHelpActivity.class, d.top().getClass());
        d.tap("taldarex_atonce_grab");
        // The confirm button on the help screen refuses an empty performance field.
        assertEquals("请输入绩效分配", d.lastToast());
        d.type("taldarex_help_money", "30");
        d.tap("taldarex_atonce_grab");
        // the pump already has a helper: the server asks first
        assertTrue(d.waitFor(3000, () -> d.openDialog() != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof NewMaintainTaskDetailActivity));
        JsonArray helpers = d.server.data.getAsJsonArray("wbBills").get(1).getAsJsonObject()
                .getAsJsonArray("equipments").get(0).getAsJsonObject().getAsJsonArray("helpers");
        // The new helper is appended last in the array, with its share stored as the string 30.
        assertEquals("30", helpers.get(helpers.size() - 1).getAsJsonObject().get("performance").getAsString());
    }
}
