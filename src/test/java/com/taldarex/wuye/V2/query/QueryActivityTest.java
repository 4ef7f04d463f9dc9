/*
 * Tests the query screens reached from the home grid item at index 7. open taps a module, then
 * waits for QueryActivity with a done count other than 0, which shows the first cxqueryindex reply
 * is drawn. The work-order test checks the done and not-done counts and opens one person's done
 * work. The date test checks that bad ranges are refused with no request. The patrol test switches
 * result tabs and reaches the audit records. The quality test opens a not-done bill and a
 * rectified bill.
 */
package com.taldarex.wuye.V2.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work-order, patrol and quality queries from their modules. */
@RunWith(RobolectricTestRunner.class)
public class QueryActivityTest {
    private static final String INDEX = "/LsInterfaceServer/cxquery/cxqueryindex";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void open(String module) {
        d.row("main_fragment_grid", 7, false);
        d.tap(module);
        // A done count other than 0 shows that the index reply has arrived.
        assertTrue(d.waitFor(2000, () -> d.top() instanceof QueryActivity && !"0".equals(d.text("tvSuccessCount"))));
    }

    @Test
    public void workOrdersDoneByPersonAndNotTaken() {
        open("工单查询");
        // this month: three done (one older bill left out), two not done
        assertEquals("3", d.text("tvSuccessCount"));
        assertEquals("2", d.text("tvNotSuccessCount"));
        d.tap("llSuccess");
        assertTrue(d.waitFor(2000, () -> d.rows("rlvSuccess").size() == 3));
        // The row for 张三 reads name, department, then 2, which matches the two rows in the detail
        // opened next.
        assertTrue(d.rows("rlvSuccess").get(1).startsWith("张三 | 工程部 | 2"));
        d.row("rlvSuccess", 1, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof SuccessWorkDetailActivity && d.rows("rlvWorkDetail").size() == 2));
        d.closeTop();
        // Two closes leave the detail and the done list, back to QueryActivity.
        d.closeTop();
        d.tap("llNotSuccess");
        d.tap("llQueryTwo");
        // find is checked first, so rows is only read once the not-done list exists.
        assertTrue(d.waitFor(2000, () -> d.find("rlvNotSuccess") != null && d.rows("rlvNotSuccess").size() == 1));
        assertTrue(d.rows("rlvNotSuccess").get(0).contains("2栋门禁损坏"));
    }

    @Test
    public void wrongDatesAreRefusedBeforeAsking() {
        open("工单查询");
        // The request count so far; the refused dates must not add to it.
        int asked = d.server.received(INDEX).size();
        d.type("etStartDate", "2026-12-31");
        // An end date before the start date fails the order check.
        d.type("etEndDate", "2026-12-01");
        d.tap("tvQuery");
        assertEquals("开始日期不能晚于结束日期", d.lastToast());
        // Month 13 is refused as a malformed date, while the end date stays 2026-12-01.
        d.type("etStartDate", "2026-13-01");
        d.tap("tvQuery");
        assertEquals("请输入正确的日期，如2026-01-31", d.lastToast());
        assertEquals(asked, d.server.received(INDEX).size());
        // tvToday sends exactly one new index request.
        d.tap("tvToday");
        assertTrue(d.waitFor(2000, () -> d.server.received(INDEX).size() == asked + 1));
    }

    @Test
    public void patrolTabsCountResultsAndOpenAudits() {
        open("巡检查询");
        // The patrol module sends xjtype gcxj.
        assertEquals("gcxj", d.server.received(INDEX).get(0).param("xjtype"));
        d.tap("llSuccess");
        // Each tab label carries its count, for example 漏检(1) for one missed inspection.
        assertTrue(d.waitFor(2000, () -> d.find("漏检(1)") != null));
        d.tap("漏检(1)");
        // Two rows: a leading row and the single missed entry, by 李四.
        assertTrue(d.waitFor(2000, () -> d.rows("rlvSuccess").size() == 2 && d.rows("rlvSuccess").get(1).startsWith("李四")));
        d.tap("正常(1)");
        assertTrue(d.waitFor(2000, () -> d.rows("rlvSuccess").get(1).startsWith("张三")));
        d.row("rlvSuccess", 1, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof SuccessInspectionDetailActivity && d.rows("rlvDetail").size() == 1));
        d.row("rlvDetail", 0, false);
        // The patrol detail row opens the same two audit records that AuditRecordTest lists for
        // XJ0001.
        assertTrue(d.waitFor(2000, () -> d.top() instanceof AuditRecordActivity && d.rows("rv_audit_record").size() == 2));
    }

    @Test
    public void qualityBillsShowTheirDetail() {
        open("凭证查询");
        d.tap("llNotSuccess");
        assertTrue(d.waitFor(2000, () -> d.rows("rlvNotSuccess").size() == 1));
        d.row("rlvNotSuccess", 0, false);
        assertTrue(d.top() instanceof QualitySuccessDetailActivity);
        // not done: no finish rows, no button
        assertEquals(android.view.View.GONE, d.top().findViewById(com.taldarex.wuye.R.id.tv_enter).getVisibility());
        d.closeTop();
        d.closeTop();
        d.tap("llSuccess");
        d.tap("整改");
        // After 整改, the done list holds two rows, and row 1 is opened.
        assertTrue(d.waitFor(2000, () -> d.rows("rlvSuccess").size() == 2));
        d.row("rlvSuccess", 1, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof SuccessQualityDetailActivity && d.rows("rlvDetail").size() == 1));
        d.row("rlvDetail", 0, false);
        // The screen's texts are joined with " | ", so splitting them lets contains match the code
        // as a whole text rather than as part of a longer one.
        List<String> shown = List.of(AppDriver.texts(d.top().getWindow().getDecorView()).split(" \\| "));
        assertTrue(shown.contains("QPI-KF-02"));
        // A rectified bill shows the button labelled 查看整改单.
        assertEquals("查看整改单", d.text("tv_enter"));
    }
}
