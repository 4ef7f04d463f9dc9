/*
 * Submits work-order steps kept offline in the local LitePal table. signedOffline writes a small
 * JPEG to the cache directory and saves a WorkOrderDetailItem pointing at it, with the sign-in
 * photo flag set. The tests then open the offline list from the main screen's more menu and submit
 * with its right title. A successful submit updates the fake server bill and empties the local
 * table; a failed one keeps the row.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/** Submit work-order steps done offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineWorkOrderActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /** A bill whose sign-in was done offline with a photo, as the detail screen keeps it. */
    private void signedOffline(String pkBill) throws IOException {
        // The photo has to exist as a file, because the item stores only its path.
        File photo = new File(d.app.getCacheDir(), "sign-" + pkBill + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 ARGB bitmap is compressed to JPEG at quality 80 into that file.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        WorkOrderDetailItem item = new WorkOrderDetailItem();
        item.setUserid("U0001");
        item.setPk_bill(pkBill);
        item.setEntitytypeid("maintenance");
        // This String overload stores the photo path; the boolean overload below sets the flag.
        item.setTakePhotoSign(photo.getPath());
        item.setTakePhotoSignTime("2026-12-18 10:00:00");
        item.setTakePhotoSign(true);
        // save writes the row to the local table that the offline list reads.
        item.save();
    }

    @Test
    public void offlineSignInIsSubmittedAndLeavesTheList() throws IOException {
        signedOffline("WB0001");
        d.tap("main_more_imageview");
        d.tap("main_work_offline_work_order");
        assertTrue(d.top() instanceof OfflineWorkOrderActivity);
        assertTrue(d.waitFor(2000, () -> d.rows("offline_work_order_list_rv").size() == 1));
        d.tap("taldarex_right_title");

        assertTrue(d.waitFor(3000, () -> "离线工单提交成功".equals(d.lastToast())));
        JsonObject bill = d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject();
        assertTrue(bill.get("signed").getAsBoolean());
        // The first step recorded on the server bill is the sign-in step.
        assertEquals("wo_sign", bill.getAsJsonArray("steps").get(0).getAsJsonObject().get("step").getAsString());
        // After a successful submit no local offline rows are left.
        assertEquals(0, DataSupport.findAll(WorkOrderDetailItem.class).size());
    }

    @Test
    public void rowsDeletedWhileAwayAreGoneOnReturn() throws IOException {
        d.signInToday();
        signedOffline("WB0001");
        d.tap("main_more_imageview");
        d.tap("main_work_offline_work_order");
        assertTrue(d.waitFor(2000, () -> d.rows("offline_work_order_list_rv").size() == 1));
        d.row("offline_work_order_list_rv", 0, false);
        // The rows are deleted while the detail screen is on top. Closing that screen must reload
        // the list instead of showing the stale row.
        DataSupport.deleteAll(WorkOrderDetailItem.class);
        d.closeTop();
        assertTrue(d.waitFor(2000, () -> "没有数据".equals(d.lastToast())));
        assertTrue(d.rows("offline_work_order_list_rv").isEmpty());
    }

    @Test
    public void orderFinishedAndEvaluatedWithoutNetworkIsKeptThenSentAndReadsBackEvaluated() {
        d.row("main_fragment_grid", 7, false);
        d.tap("工单管理");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 2));
        d.row("my_order_list", 0, false);
        assertTrue(d.waitFor(3000, () -> "待签到".equals(d.text("work_detail_state"))));
        d.tap("work_detail_sign");
        // Feeds a scan result with the floor key, which moves the bill from awaiting sign-in to
        // repairing.
        ZBarView.feedScan("{\"pk_floor\":\"B01F1\"}");
        assertTrue(d.waitFor(3000, () -> "维修中".equals(d.text("work_detail_state"))));
        // The network goes off only after sign-in, so the finish and the evaluation are both kept
        // locally.
        d.network(false);
        d.tap("work_detail_finish");
        d.tap("take_photo_grid_img");
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.type("taldarex_maintain_record", "更换了水龙头");
        d.tap("taldarex_maintain_submit");
        // showedToast checks every toast shown, not only the last one, which matters because later
        // steps show more toasts.
        assertTrue(ShadowToast.showedToast("离线状态已保存到本机数据库"));
        d.tap("taldarex_evaluate_go_sign");
        d.sign("signature_pad");
        d.tap("taldarex_user_sign_submit");
        d.tap("taldarex_evaluate_submit");
        assertTrue(d.top() instanceof WorkOrderDetailActivity);
        // Returns to the main screen, where the offline list is opened.
        while (!(d.top() instanceof MainActivity)) {
            d.closeTop();
        }

        d.tap("main_more_imageview");
        d.tap("main_work_offline_work_order");
        assertTrue(d.waitFor(2000, () -> d.rows("offline_work_order_list_rv").size() == 1));
        // Reconnects before submitting the kept order.
        d.network(true);
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "离线工单提交成功".equals(d.lastToast())));
        d.closeTop();
        d.row("main_fragment_grid", 7, false);
        d.tap("工单管理");
        d.tap("my_order_done");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 1));
        // The done tab shows the bill with its address and evaluated state, so the offline
        // evaluation reached the server.
        assertTrue(d.rows("my_order_list").get(0).contains("卫生间漏水 | 阳光花园1栋101  已评价"));
    }

    @Test
    public void unknownBillFailsAndStays() throws IOException {
        signedOffline("WB9999");
        d.tap("main_more_imageview");
        d.tap("main_work_offline_work_order");
        assertTrue(d.waitFor(2000, () -> d.rows("offline_work_order_list_rv").size() == 1));
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "离线工单提交失败".equals(d.lastToast())));
        // The row for the unknown bill stays in the local table.
        assertEquals(1, DataSupport.findAll(WorkOrderDetailItem.class).size());
    }

    @Test
    public void nothingToSubmitSaysSo() {
        d.tap("main_more_imageview");
        d.tap("main_work_offline_work_order");
        // Opening an empty list shows one message, and submitting from it shows another.
        assertEquals("没有数据", d.lastToast());
        d.tap("taldarex_right_title");
        assertEquals("没有数据可用于提交", d.lastToast());
        // No request reached the offline submit action.
        assertFalse(d.server.received().stream().anyMatch(r -> r.path().endsWith("OffLineWorkOrderSubmitAction")));
    }
}
