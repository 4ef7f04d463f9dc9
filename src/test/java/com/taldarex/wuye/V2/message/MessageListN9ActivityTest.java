/*
 * Tests the message tab. setUp logs in, opens the tab and waits for two notice categories.
 * openWorkNotices then opens the first category's MessageListN9Activity and waits for a given
 * message count. One test follows each kind of message to its detail screen, checking the read
 * marks and the unread count. The others delete a message by swipe and in bulk, checking the
 * deleteMyNotice requests sent.
 */
package com.taldarex.wuye.V2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.query.QualitySuccessDetailActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainDetailActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notice categories, the message list (read, delete, bulk) and a message's document. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // every message shows
public class MessageListN9ActivityTest {
    /**
     * Common path prefix of the phone server endpoints whose requests are checked.
     */
    private static final String PS = "/LsInterfaceServer/phoneServer/";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.tap("main_message_layout");
        assertTrue(d.waitFor(2000, () -> d.rows("recyclerView").size() == 2));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Taps the first category, then waits until the list activity is on top and count() equals
     * rows.
     */
    private void openWorkNotices(int rows) {
        d.row("recyclerView", 0, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof MessageListN9Activity && count() == rows));
    }

    /** Messages in the list (the screen shows only the first rows). */
    private int count() {
        // Reads the item count from the adapter of the view found as list.
        return ((android.support.v7.widget.RecyclerView) d.find("list")).getAdapter().getItemCount();
    }

    @Test
    public void categoryOpensItsMessagesAndEachMessageItsDocument() {
        // A category row reads its name, then its unread count.
        assertEquals("工单通知 | 5", d.rows("recyclerView").get(0));
        openWorkNotices(6);
        // The list request carries the category's pk_set, NT01 for the first category.
        assertEquals("NT01", d.server.received(PS + "queryMyNotice").get(0).param("pk_set"));
        // a repair order's message opens that work order
        d.row("list", 0, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof WorkOrderDetailActivity && "卫生间漏水".equals(d.text("work_detail_content"))));
        d.closeTop();
        // an inspection task's message opens the bill it names
        d.row("list", 3, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof NewInspectionDetaileActivity
                && "消防通道巡检".equals(d.text("new_inspection_detaile_name"))));
        d.closeTop();
        // Row 2 opens the quality detail, recognised by the QPI-BJ-04 code among its texts.
        d.row("list", 2, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof QualitySuccessDetailActivity
                && AppDriver.texts(d.top().getWindow().getDecorView()).contains("QPI-BJ-04")));
        // get(2) is the third setNoticeRead request. The rows were opened in the order 0, 3, 2, so
        // it belongs to row 2, with record NR11.
        assertEquals("NR11", d.server.received(PS + "setNoticeRead").get(2).param("pk_noticerecord"));
        d.closeTop();
        // a maintain task in progress opens its detail once the server tells the user's state
        d.row("list", 4, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof NewMaintainDetailActivity));
        // billState reaches the detail through the intent; 执行中 is the state the server reported.
        assertEquals("执行中", d.top().getIntent().getStringExtra("billState"));
        d.closeTop();
        // Two closes: first the detail, then the message list, back to the categories.
        d.closeTop();
        // the unread count went down by the four read
        assertTrue(d.waitFor(2000, () -> "工单通知 | 1".equals(d.rows("recyclerView").get(0))));
    }

    @Test
    public void swipeDeleteRemovesTheRowAtOnce() {
        openWorkNotices(6);
        // Row 4 is opened with true, unlike the other taps, so the 删除 option can be tapped next.
        d.row("list", 4, true);
        d.tap("删除");
        // The adapter drops the row at once, before the delete request is seen by the server.
        assertEquals(5, count());
        assertTrue(d.waitFor(2000, () -> d.server.received(PS + "deleteMyNotice").size() == 1));
        // Row 4 carries record NR14.
        assertEquals("NR14", d.server.received(PS + "deleteMyNotice").get(0).param("pk_noticerecord"));
    }

    @Test
    public void bulkDeleteNeedsASelection() {
        openWorkNotices(6);
        d.tap("tvEdit");
        d.tap("tvDelete");
        // With nothing checked, tvDelete only shows a toast and sends no request.
        assertEquals("请选中要删除的消息", d.lastToast());
        assertEquals(0, d.server.received(PS + "deleteMyNotice").size());
        ((CheckBox) ((android.support.v7.widget.RecyclerView) d.find("list")).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.taldarex.wuye.R.id.cbSelect)).setChecked(true);
        d.tap("tvDelete");
        assertTrue(d.waitFor(2000, () -> d.server.received(PS + "deleteMyNotice").size() == 1));
        d.closeTop();
        // Reopening the category expects 5 messages, so the deleted one is gone on the server too.
        openWorkNotices(5);
    }
}
