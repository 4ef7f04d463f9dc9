/*
 * Tests approving extra work hours. setUp logs in, signs in, opens the module and waits for two
 * pending approvals: row 0 is single-level and row 1 is multi-level. The tests cover rejecting
 * without an opinion and then agreeing, opening a decided approval's bill, and agreeing on a
 * multi-level approval that then opens read-only in the done tab.
 */
package com.taldarex.wuye.V2.works.myapprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Approving extra work hours (app_0029), single and multi-level. */
@RunWith(RobolectricTestRunner.class)
public class WorkHoursApproveTest {
    /**
     * Path of the approval request, used to check that a refused reject sent nothing.
     */
    private static final String APPROVE = "/LsInterfaceServer/phoneServer/approvalBillAddTime";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.signInToday();
        d.openModule("app_0029");
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 2));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void rejectNeedsAnOpinionThenAgreeClosesTheApproval() {
        d.row("approve_list", 0, false);
        assertTrue(d.top() instanceof ApplyForApproveActivity);
        // The requested hours, 1.5, load into the form.
        assertTrue(d.waitFor(2000, () -> "1.5".equals(d.text("apply_for_time_input"))));
        d.tap("apply_for_not_agree");
        d.tap("确定");
        // Rejecting needs an opinion, so the toast comes before any request is made.
        assertEquals("意见不能为空", d.lastToast());
        assertTrue(d.server.received(APPROVE).isEmpty());
        d.type("apply_for_input", "同意增加");
        // Agreeing with an opinion returns to the list, where one approval is still pending.
        d.tap("apply_for_agree");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof WorkHoursApproveActivity));
        assertEquals("成功", d.lastToast());
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 1));
        d.tap("approve_tab_done");
        // The done tab holds one approval decided earlier plus this one, which is first and marked
        // 已通过.
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 2));
        assertTrue(d.rows("approve_list").get(0).contains("已通过"));
    }

    @Test
    public void aDecidedApprovalOpensItsBill() {
        d.tap("approve_tab_done");
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 1 && d.rows("approve_list").get(0).contains("已通过")));
        d.row("approve_list", 0, false);
        assertTrue(d.waitFor(2000, () -> "更换客厅插座需要额外时间".equals(d.text("apply_for_content_input"))));
        // The right title opens the bill the approval belongs to, identified by its work content.
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "客厅插座没电".equals(d.text("work_detail_content"))));
    }

    @Test
    public void multiLevelAgreePassesToTheNextApproverAndOpensReadOnly() {
        d.row("approve_list", 1, false);
        assertTrue(d.top() instanceof MoreWaitApproveActivity);
        // The multi-level form shows 120 in its time field.
        assertTrue(d.waitFor(2000, () -> "120".equals(d.text("more_approve_time_input"))));
        d.tap("more_approve_agree");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof WorkHoursApproveActivity));
        d.tap("approve_tab_done");
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 2));
        List<String> done = d.rows("approve_list");
        // the second level (李四) has not decided yet
        assertTrue(done.get(0).contains("待审批"));
        d.row("approve_list", 0, false);
        // Opened from the done tab, the form shows 无内容 as the opinion and has no agree button.
        assertEquals("无内容", d.text("more_approve_input"));
        assertEquals(null, d.find("more_approve_agree"));
    }
}
