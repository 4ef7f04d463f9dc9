/*
 * Tests the classic inspection module as zhangsan, with today's sign-in value already stored.
 * openRoutes reaches the route list, and startFirstRoute starts the first route into
 * CommonInspectionActivity. The tests then record a point result, scan equipment points, view
 * repair and abnormal records, and save a point's location. Results are checked on screen and in
 * the chkLines and chkPoints server data.
 */
package com.taldarex.wuye.Inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.system.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classic inspection routes, point results, records and point locations. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRoutesTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        // Stores today's date, formatted yyyy-MM-dd, under IS_SIGN before any inspection screen
        // opens.
        SpUtils.writeStrConfig(Constants.IS_SIGN, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), d.app);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    // app_0036 opens the host with if_line true and page "1"
    private void openRoutes() {
        Intent intent = new Intent(d.app, MainInspectionActivity.class);
        intent.putExtra("common_inspection_fragment_intent", "1");
        intent.putExtra("common_inspection_fragment_if_line_intent", true);
        d.start(intent);
        // The settles before and after the route list opens let its rows lay out before any test
        // reads them.
        d.settle(200);
        d.tap("main_inspection_line");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof CommonInspectionLineListActivity));
        d.settle(200);
    }

    private void startFirstRoute() {
        openRoutes();
        d.row("taldarex_inspection_line_list", 0, false);
        d.tap("taldarex_inspection_line_begin");
        // Starting a route asks for confirmation, and CommonInspectionActivity opens only after
        // 确定.
        assertTrue(d.waitFor(3000, () -> d.find("确定") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof CommonInspectionActivity));
        d.settle(200);
    }

    @Test
    public void chooseAndStartARoute() {
        openRoutes();
        assertEquals(2, d.rows("taldarex_inspection_line_list").size());
        // the car-park route has no time slot now
        d.row("taldarex_inspection_line_list", 1, false);
        d.tap("taldarex_inspection_line_begin");
        assertTrue(d.waitFor(3000, () -> "当前时间不在该路线的巡检时段内".equals(d.lastToast())));
        // closeTop drops the screen left open by the refused attempt, so that startFirstRoute can
        // open the route list again.
        d.closeTop();
        startFirstRoute();
        assertTrue(d.text("common_inspection_line").startsWith("1号楼巡检路线"));
        assertEquals(2, d.rows("common_inspection_list").size());
        JsonObject line = d.server.data.getAsJsonArray("chkLines").get(0).getAsJsonObject();
        // Once the route begins, the first server route gets a started field.
        assertTrue(line.has("started"));
    }

    @Test
    public void recordAPointAndReviewCompletedPoints() {
        startFirstRoute();
        d.tap("common_inspection_complete");
        // Viewing completed points is refused while no point has been inspected.
        assertEquals("还没有已巡检的点", d.lastToast());
        d.tap("1号楼消防通道");
        d.tap("check_project_abnormal");
        d.tap("check_project_save");
        // Marking a point abnormal makes the note required. After saving, the second row shows 异常,
        // and the completed list holds only this point with its note.
        assertEquals("请填写异常情况", d.lastToast());
        d.type("check_project_note", "消防门未关");
        d.tap("check_project_save");
        d.settle(200);
        assertTrue(d.top() instanceof CommonInspectionActivity);
        assertTrue(d.rows("common_inspection_list").get(1).contains("异常"));
        d.tap("common_inspection_complete");
        assertTrue(d.top() instanceof CompleteCommonInspectionActivity);
        d.settle(200);
        assertEquals(1, d.rows("taldarex_inspection_list").size());
        assertTrue(d.rows("taldarex_inspection_list").get(0).contains("消防门未关"));
    }

    @Test
    public void inspectEquipmentPointsThenReviewOneAndReportRepair() {
        // Back returns to the host screen so its equipment tab can be chosen.
        openRoutes();
        d.back();
        d.tap("main_inspection_equipment");
        assertEquals(2, d.rows("view_inspection_list").size());
        d.tap("view_inspection_scan");
        ZBarView.feedScan("XG001");
        d.settle(200);
        // XG001 is not an equipment point here and is rejected; EP02 then marks 2号楼配电室, the second
        // row, as inspected.
        assertEquals("没有该巡检点", d.lastToast());
        d.tap("view_inspection_scan");
        ZBarView.feedScan("EP02");
        d.settle(200);
        assertEquals("2号楼配电室 | 已巡检", d.rows("view_inspection_list").get(1));
        d.tap("view_inspection_complete");
        d.settle(200);
        assertEquals(1, d.rows("taldarex_inspection_list").size());
        d.tap("2号楼配电室");
        assertTrue(d.top() instanceof CheckProjectUpdateActivity);
        // From the completed point's detail, the repair button opens StartRepairActivity.
        d.tap("check_project_repair");
        assertTrue(d.top() instanceof StartRepairActivity);
    }

    @Test
    public void abnormalAndRepairRecords() {
        Intent intent = new Intent(d.app, MainInspectionActivity.class);
        // Page 3 opens the records tab on repairs. Its one row names the repair with its state,
        // and the abnormal tab holds two rows.
        intent.putExtra("common_inspection_fragment_intent", "3");
        d.start(intent);
        assertTrue(d.waitFor(3000, () -> d.find("taldarex_repair_list") != null && d.rows("taldarex_repair_list").size() == 1));
        assertTrue(d.rows("taldarex_repair_list").get(0).contains("大堂灯不亮（维修中）"));
        d.tap("main_inspection_abnormal");
        assertTrue(d.waitFor(3000, () -> d.find("taldarex_abnormal_list") != null && d.rows("taldarex_abnormal_list").size() == 2));
    }

    @Test
    public void pickAPointLocation() {
        d.start(new Intent(d.app, InspectionPointActivity.class));
        // Supplies a location fix for the point. Saving needs a code: the unknown XG999 is refused
        // by the server, and XG001 stores the fed latitude on the first chkPoints entry.
        LocationClient.feedLocation(31.2304, 121.4737, "阳光花园东门");
        d.settle(200);
        d.tap("tv_save");
        assertEquals("请输入巡更点编号", d.lastToast());
        d.type("inspection_point_code", "XG999");
        d.tap("tv_save");
        assertTrue(d.waitFor(3000, () -> "巡更点不存在".equals(d.lastToast())));
        d.type("inspection_point_code", "XG001");
        d.tap("tv_save");
        assertTrue(d.waitFor(3000, () -> "巡更点位置已保存".equals(d.lastToast())));
        JsonObject point = d.server.data.getAsJsonArray("chkPoints").get(0).getAsJsonObject();
        assertEquals(31.2304, point.get("latitude").getAsDouble(), 1e-6);
    }
}
