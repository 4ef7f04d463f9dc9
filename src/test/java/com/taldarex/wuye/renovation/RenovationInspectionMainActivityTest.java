/*
 * Before each test the user logs in, opens grid item 6, confirms the dialog, and waits for
 * DataSynchronizationActivity to enable its finish button; tapping it leads to
 * RenovationInspectionMainActivity. The tests then check what the sync stored and listed. One
 * walks a patrol point from an unknown scan through pass, fail and rectify to the upload in the
 * server's patrol records. Another adds a bill without patrol points to the server, syncs again
 * and opens it. The last saves a bill for another user id locally and checks that it is not
 * listed.
 */
package com.taldarex.wuye.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Download renovation data, patrol a point by scan and upload finished patrols. */
@RunWith(RobolectricTestRunner.class)
public class RenovationInspectionMainActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
        d.row("main_fragment_grid", 6, false);
        // The wait gives the dialog time to appear before its confirm label is tapped; its result
        // is not asserted.
        d.waitFor(3000, () -> d.find("确定") != null);
        d.tap("确定");
        // Passing describe() as the message puts the screen dump in the failure report.
        assertTrue(d.describe(), d.top() instanceof DataSynchronizationActivity);
        // The finish button is tapped only once it is enabled, with up to 5000 ms allowed for the
        // download.
        assertTrue(d.describe(), d.waitFor(5000, () -> d.top().findViewById(com.taldarex.wuye.R.id.sync_finish).isEnabled()));
        d.tap("sync_finish");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationInspectionMainActivity));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void syncDownloadsTheBillsAndTheirPatrolItems() {
        // Two patrol items must be stored locally under user id U0003.
        assertEquals(2, DataSupport.where("userid = ?", "U0003").count(RenovationInspectionItem.class));
        // Each row's text is split at " | ", and only its first field is compared.
        assertEquals("1栋1单元102", d.rows("taldarex_inspection_list").get(0).split(" \\| ")[0]);
    }

    @Test
    public void scanAPointPassAndFailItsDetailsThenUpload() {
        d.tap("taldarex_renovation_inspection_begin");
        ZBarView.feedScan("ZX009");
        // ZX009 matches no patrol point, so a toast reports it; after a 1000 ms settle the scan is
        // tried again with ZX001, whose patrol screen lists two items.
        d.settle(300);
        assertEquals("没有该巡检点", d.lastToast());
        d.settle(1000);
        d.tap("taldarex_renovation_inspection_begin");
        ZBarView.feedScan("ZX001");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationInspectionActivity
                && d.rows("renovation_inspection_list").size() == 2));
        d.row("renovation_inspection_list", 0, false);
        // Finishing the first item with no choice made is refused with the empty-reason toast, so
        // pass is picked before finishing; the second item is then failed with a reason.
        d.tap("renovation_dialog_finish");
        assertEquals("不通过原因不能为空", d.lastToast());
        d.tap("renovation_dialog_radio_btn_true");
        d.tap("renovation_dialog_finish");
        d.row("renovation_inspection_list", 1, false);
        d.type("renovation_dialog_false_cause_content", "电线未穿管");
        d.tap("renovation_dialog_finish");
        d.tap("renovation_inspection_rectify");
        assertTrue(d.top() instanceof RenovationRectifyActivity);
        // The rectify time is set through the picker's confirm label, and photo row 0 leads
        // through the dialog's first item to the camera.
        d.tap("renovation_rectify_time");
        d.tap("确定");
        d.type("renovation_rectify_memo", "三日内电线穿管");
        d.row("renovation_rectify_photo", 0, false);
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.tap("renovation_rectify_submit");
        // Submitting the rectification asks for a confirmation, after which the patrol screen must
        // be back on top.
        d.tap("确定");
        assertTrue(d.describe(), d.top() instanceof RenovationInspectionActivity);
        d.tap("renovation_inspection_finish");
        assertEquals("当前巡检保存成功", d.lastToast());
        d.back();
        assertTrue(d.waitFor(3000, () -> d.top() instanceof RenovationInspectionMainActivity));
        d.tap("taldarex_renovation_inspection_submit");
        // The upload is checked in the server's decoPatrolRecords: exactly one record, for DC001,
        // whose JSON holds both the failure reason and the rectify note.
        assertTrue(d.describe(), d.waitFor(3000, () -> d.server.data.getAsJsonArray("decoPatrolRecords").size() == 1));
        JsonObject sent = d.server.data.getAsJsonArray("decoPatrolRecords").get(0).getAsJsonObject();
        assertEquals("DC001", sent.get("pk_decorate").getAsString());
        assertTrue(sent.toString(), sent.toString().contains("电线未穿管"));
        assertTrue(sent.toString(), sent.toString().contains("三日内电线穿管"));
    }

    @Test
    public void aBillWithoutPatrolPointsOpensAndItsButtonsDoNotCrash() {
        // The new bill is a deep copy of the first bill with its own pk_decorate, code and house
        // name, so it syncs like a real bill but has no patrol points.
        JsonObject bill = d.server.data.getAsJsonArray("decorates").get(0).getAsJsonObject().deepCopy();
        bill.addProperty("pk_decorate", "DC003");
        bill.addProperty("code", "ZX003");
        bill.addProperty("house_name", "3栋1单元101");
        d.server.data.getAsJsonArray("decorates").add(bill);
        d.tap("taldarex_renovation_inspection_update");
        assertTrue(d.describe(), d.waitFor(5000, () -> d.top() instanceof DataSynchronizationActivity
                && d.top().findViewById(com.taldarex.wuye.R.id.sync_finish).isEnabled()));
        d.tap("sync_finish");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationInspectionMainActivity));
        d.tap("taldarex_renovation_inspection_begin");
        ZBarView.feedScan("ZX003");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationInspectionActivity));
        assertEquals("当前巡检点没有巡检数据，请选择同步数据", d.lastToast());
        // Each button is tapped on the empty patrol, and the patrol screen must still be on top
        // afterwards.
        d.tap("renovation_inspection_finish");
        d.tap("renovation_inspection_rectify");
        d.tap("btn_photo");
        assertTrue(d.describe(), d.top() instanceof RenovationInspectionActivity);
    }

    @Test
    public void anotherUsersBillIsNotListed() {
        // A bill for user id U0001 is saved straight into the local LitePal store; reopening grid
        // item 6 must still list only one bill.
        BaseRenovationItem other = new com.google.gson.Gson().fromJson("{\"userid\": \"U0001\", \"pk_decorate\": \"DC009\","
                + " \"code\": \"ZX009\", \"house_name\": \"1栋1单元101\", \"billstate\": \"隐蔽工程验收待整体验收\"}",
                BaseRenovationItem.class);
        other.save();
        d.back();
        d.row("main_fragment_grid", 6, false);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationInspectionMainActivity
                && d.rows("taldarex_inspection_list").size() > 0));
        // The wait needed only one row to appear, so this extra settle lets the list finish
        // filling before it is counted.
        d.settle(500);
        assertEquals(d.describe(), 1, d.rows("taldarex_inspection_list").size());
    }
}
