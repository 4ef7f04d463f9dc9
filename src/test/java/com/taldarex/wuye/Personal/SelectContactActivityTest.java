/*
 * Tests the staff picker opened from a work order's detail for dispatch, reinforcement and
 * transfer. setUp logs in, opens the work order list, waits for its three orders and opens the
 * first. It is ready once that order's content shows. pickEngineer runs the common picker steps
 * for reinforce and transfer; dispatch repeats them with a check for an empty selection.
 */
package com.taldarex.wuye.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity;
import com.taldarex.wuye.V2.works.workorders.WorkSelectHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking staff from a work order's detail to dispatch, reinforce or transfer it. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.tap("step_ahead_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("work_orders_list").size() == 3));
        d.row("work_orders_list", 0, false);
        assertTrue(d.waitFor(3000, () -> "走廊灯不亮".equals(d.text("work_detail_content"))));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Opens the picker with the given button, waits for its three list rows, taps row 1, ticks the
     * member check box and confirms.
     */
    private void pickEngineer(String button) {
        d.tap(button);
        assertTrue(d.waitFor(3000, () -> d.rows("select_contacts_expandable_list").size() == 3));
        d.row("select_contacts_expandable_list", 1, false);
        d.tap("list_item_contact_member_select_check_box");
        d.tap("select_contacts_confirm_btn");
    }

    @Test
    public void dispatchAPoolOrder() {
        d.tap("work_detail_dispatch");
        assertTrue(d.waitFor(3000, () -> d.rows("select_contacts_expandable_list").size() == 3));
        d.tap("select_contacts_confirm_btn");
        // Confirming before any member is ticked is refused, and the picker stays open.
        assertEquals("还未选择联系人", d.lastToast());
        d.row("select_contacts_expandable_list", 1, false);
        d.tap("list_item_contact_member_select_check_box");
        d.tap("select_contacts_confirm_btn");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkOrdersActivity));
        assertEquals("派单成功！", d.lastToast());
        // The dispatched order leaves the list, which drops from three orders to two.
        assertTrue(d.waitFor(3000, () -> d.rows("work_orders_list").size() == 2));
        // Finds WB0101 in the server's work bills and expects U0004 as its repairer; if no bill
        // has that code, nothing is asserted.
        for (JsonElement e : d.server.data.getAsJsonArray("workBills")) {
            if ("WB0101".equals(e.getAsJsonObject().get("pk_bill").getAsString())) {
                assertEquals("U0004", e.getAsJsonObject().get("repairer").getAsString());
            }
        }
    }

    @Test
    public void reinforcementShowsAmongTheHelpers() {
        pickEngineer("work_detail_reinforce");
        // Confirming the picker for a reinforcement leads to the helper screen, which needs its
        // own submit.
        assertTrue(d.top() instanceof WorkSelectHelpActivity);
        d.tap("work_select_help_submit");
        assertTrue(d.waitFor(3000, () -> "增援成功！".equals(d.lastToast())));
        d.back();
        assertTrue(d.top() instanceof WorkOrderDetailActivity);
        // Gives the detail screen 300 ms before the helper list is opened.
        d.settle(300);
        d.tap("work_detail_helpers");
        // The first helper row begins with the picked engineer's name followed by the
        // reinforcement label.
        assertTrue(d.rows("taldarex_view_help_person_list").get(0).startsWith("赵六  增援"));
    }

    @Test
    public void onlyTheRepairerCanTransfer() {
        pickEngineer("work_detail_turn");
        // Waits for any toast with the transfer failure prefix, then checks it says the order is
        // not the user's, since the logged-in user is not its repairer.
        assertTrue(d.waitFor(3000, () -> d.lastToast() != null && d.lastToast().startsWith("转单失败")));
        assertEquals("转单失败！不是您的工单", d.lastToast());
    }
}
