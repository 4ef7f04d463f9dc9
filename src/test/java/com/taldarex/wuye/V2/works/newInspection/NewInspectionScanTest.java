/*
 * Tests checkpoint scanning in an inspection bill. Codes are fed straight to the ZBar view, points
 * must be scanned in their order, every check item must be answered before a point is marked, and
 * an abnormal event can finish a point instead. Setup logs in, opens grid tile 0 and syncs so the
 * bill's points exist in the local tables. The second test goes on to submit the finished bill and
 * checks the bill status and the abnormal records on the server.
 */
package com.taldarex.wuye.V2.works.newInspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Scan a checkpoint, fill it or report an abnormal event, submit the finished bill. */
@RunWith(RobolectricTestRunner.class)
public class NewInspectionScanTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 0, false);
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void scan(String code) {
        // Opens the scanner and hands it a code as if the camera had read it. feedScan must report
        // the code as accepted, and the app gets 800 ms to act on it.
        d.tap("new_inspection_btn");
        assertTrue(ZBarView.feedScan(code));
        d.settle(800);
    }

    @Test
    public void orderedPointsAndTheItemsMustBeFilled() {
        scan("P-POWER");
        // P-POWER is not the next point in order, so it is refused; P-PUMP is accepted first.
        assertEquals("没有匹配到巡检点或没有按顺序进行扫码", d.lastToast());
        scan("P-PUMP");
        assertEquals(NewInspectionScanActivity.class, d.top().getClass());
        d.tap("完成");
        // Finishing with an unanswered item is refused, and the toast names that item.
        assertEquals("请完成检查项：水泵运行状态", d.lastToast());
        d.tap("正常");
        d.tap("完成");
        assertEquals("打点成功", d.lastToast());
        NewInspectionDetaileInfo point = DataSupport.where("logo_encoding = ?", "P-PUMP").findFirst(NewInspectionDetaileInfo.class);
        // Marking the item normal stores the point with isabnormal N, and the pie label moves to 1
        // of 3.
        assertEquals("N", point.getIsabnormal());
        assertTrue(d.waitFor(3000, () -> "已打点/总点数\n1/3".equals(d.text("new_inspection_pie_chart_top_view"))));
    }

    @Test
    public void abnormalEventNeedsAChoiceThenFinishesThePointAndSubmitSendsTheBill() {
        scan("P-PUMP");
        d.tap("正常");
        d.tap("完成");
        // With the pump done, P-POWER is next in order and is accepted. Its items are left
        // unfilled and the abnormal button is used instead.
        scan("P-POWER");
        d.tap("new_inspection_scan_abnormal");
        assertEquals(NewInspectionAbnormalEventActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_abnormal_recycler").toString().contains("设备故障")));
        d.tap("保存");
        // Saving without choosing an event type is refused.
        assertEquals("请选择异常事件之后进行保存", d.lastToast());
        d.tap("设备故障");
        d.tap("保存");
        // Choosing a type and saving finishes the point and returns to the dashboard with one bill
        // waiting to be submitted.
        assertTrue(d.waitFor(3000, () -> d.top() instanceof NewInspectionActivity));
        assertEquals("1", d.text("new_inspection_main_wait_commit_num"));
        d.tap("new_inspection_submit_btn");
        assertTrue(d.waitFor(5000, () -> "提交成功".equals(d.lastToast())));
        JsonObject bill = NewInspectionJobsTest.bill(d.server, "XJ001");
        assertEquals("已完成", bill.get("billstatus").getAsString());
        // After submit the server holds two abnormal records, and the waiting count drops back to
        // 0.
        assertEquals(2, d.server.data.getAsJsonArray("xjAbnormals").size());
        assertEquals("0", d.text("new_inspection_main_wait_commit_num"));
    }
}
