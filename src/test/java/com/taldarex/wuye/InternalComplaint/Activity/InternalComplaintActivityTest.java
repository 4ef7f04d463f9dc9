/*
 * Runs an internal complaint through InternalComplaintActivity. The first test, as zhangsan, opens
 * the complaint from the message tab after visiting the contacts tab. It takes the order, saves a
 * process step, adds a partner through AddPartnerSelectActivity and completes it, and the header
 * state moves from 1.未分配 to 4.已完成 along the way. The second test, as lisi, opens a consult bill
 * through open, where only the complete action is offered. It then opens the bill again with
 * my_order_ismyrepair set, where no complete action shows.
 */
package com.taldarex.wuye.InternalComplaint.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An internal complaint's bottom bar (take, process, complete) and adding partners. */
@RunWith(RobolectricTestRunner.class)
public class InternalComplaintActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Opens a bill the way a message or push does. */
    private void open(String pk, String entity) {
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill(pk);
        item.setEntitytypeid(entity);
        d.start(new Intent(d.app, InternalComplaintActivity.class).putExtra("view_detail", item));
        d.waitFor(5000, () -> d.text("internal_complaint_info").length() > 0);
    }

    @Test
    public void complaintIsTakenProcessedJoinedAndCompleted() {
        d.loginAs("WY1001", "zhangsan", "123456");
        // the contacts tab stores the org tree and people on the phone; the complaint opens from its message
        d.tap("main_message_layout");
        d.tap("main_chat_title");
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_people_list").size() == 1));
        d.tap("main_notify_title");
        d.row("recyclerView", 0, false);
        // The second row of the message list must be the complaint, and the wait lets the list
        // fill before that row is read.
        assertTrue(d.waitFor(2000, () -> d.rows("list").size() > 1 && d.rows("list").get(1).startsWith("投诉单")));
        d.row("list", 1, false);
        assertTrue(d.waitFor(5000, () -> d.top() instanceof InternalComplaintActivity && d.text("internal_complaint_info").length() > 0));
        assertTrue(d.text("internal_complaint_info").startsWith("投诉单  1.未分配"));
        d.tap("taldarex_internal_complain_btn_take_order");
        assertTrue(d.waitFor(5000, () -> d.text("internal_complaint_info").startsWith("投诉单  2.已分配")));
        // Taking the order assigns it to the logged-in user, shown as 接单人:张三, and moves the header
        // to state 2.
        assertEquals("接单人:张三", d.text("taldarex_internal_complain_taker"));
        d.tap("taldarex_internal_complain_btn_save");
        // Saving a process step needs text; the saved step then appears at the end of the process
        // list, prefixed with the user's name.
        assertEquals("请输入处理过程", d.lastToast());
        d.type("internal_complaint_process_edit", "已联系电梯维保单位上门检查");
        d.tap("taldarex_internal_complain_btn_save");
        assertTrue(d.waitFor(5000, () -> d.text("internal_complaint_process_list").endsWith("张三：已联系电梯维保单位上门检查")));
        d.tap("taldarex_internal_complain_btn_add_partner");
        assertTrue(d.top() instanceof AddPartnerSelectActivity);
        assertTrue(d.waitFor(5000, () -> d.rows("add_partner_people_list").size() == 2));
        assertEquals("+ | 示例物业服务有限公司", d.rows("add_partner_org_list").get(0));
        // Ticks the second person's checkbox directly. After 确定, the partner line lists the taker
        // followed by the added person.
        ListView people = (ListView) d.require("add_partner_people_list");
        ((CheckBox) people.getChildAt(1).findViewById(com.taldarex.wuye.R.id.add_partner_people_check)).setChecked(true);
        d.tap("确定");
        assertTrue(d.waitFor(5000, () -> "参与人：张三 赵总".equals(d.text("internal_complaint_partners"))));
        // Completion checks the process text first and the result text second, then asks for
        // confirmation. Once the bill is complete, the complete button is gone.
        d.tap("taldarex_internal_complain_btn_complete");
        assertEquals("请输入处理过程", d.lastToast());
        d.type("internal_complaint_process_edit", "复查电梯运行正常");
        d.tap("taldarex_internal_complain_btn_complete");
        assertEquals("请输入处理结果", d.lastToast());
        d.type("internal_complaint_result_edit", "维保单位更换导轨滑靴，噪音消除");
        d.tap("taldarex_internal_complain_btn_complete");
        d.tap("确认");
        assertTrue(d.waitFor(5000, () -> d.text("internal_complaint_info").startsWith("投诉单  4.已完成")));
        assertTrue(d.text("internal_complaint_process_list").endsWith("处理结果：维保单位更换导轨滑靴，噪音消除"));
        assertTrue(d.find("taldarex_internal_complain_btn_complete") == null);
    }

    @Test
    public void consultHidesComplaintOnlyActionsAndOwnOrdersShowNoActions() {
        d.loginAs("WY1001", "lisi", "654321");
        open("CP0002", "consult");
        assertTrue(d.find("taldarex_internal_complain_btn_complete") != null);
        assertTrue(d.find("taldarex_internal_complain_btn_save") == null);
        assertTrue(d.find("taldarex_internal_complain_btn_add_partner") == null);
        d.tap("taldarex_internal_complain_btn_complete");
        assertEquals("请输入处理结果", d.lastToast());
        d.back();
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill("CP0002");
        // The same bill opened with my_order_ismyrepair true offers no complete button; this item
        // has no entity type set.
        d.start(new Intent(d.app, InternalComplaintActivity.class).putExtra("view_detail", item).putExtra("my_order_ismyrepair", true));
        d.waitFor(5000, () -> d.text("internal_complaint_info").length() > 0);
        assertFalse(d.find("taldarex_internal_complain_btn_complete") != null);
    }
}
