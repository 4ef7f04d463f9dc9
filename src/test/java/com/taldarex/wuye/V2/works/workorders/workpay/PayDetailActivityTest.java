/*
 * Each test reaches PayDetailActivity through openPay, which opens a bill's detail, waits for its
 * content and taps the pay button. One test checks an unpaid bill whose WeChat QR locks the bill
 * until it is reset. Another checks that a free repair has nothing to collect. The third checks
 * that a bill marked paid in the server data shows its trade number and no pay button.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collecting a paid work order's fees (the WeChat/bank stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayDetailActivityTest {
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

    /**
     * content is the bill's expected description; waiting for it makes sure the detail has loaded
     * before the pay button is tapped, because the tap needs that detail.
     */
    private void openPay(String pkBill, String content) {
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill(pkBill);
        item.setEntitytypeid("maintenance");
        d.start(new Intent(d.app, WorkOrderDetailActivity.class).putExtra("view_detail", item));
        assertTrue(d.waitFor(3000, () -> content.equals(d.text("work_detail_content"))));
        d.tap("work_detail_pay");
        assertTrue(d.top() instanceof PayDetailActivity);
    }

    @Test
    public void wechatQrLocksTheBillUntilReset() {
        openPay("WB0001", "卫生间漏水");
        // 91.50 is the bill's total, and the first fee row shows 41.50 of it.
        assertTrue(d.waitFor(3000, () -> "91.50元".equals(d.text("taldarex_pay_detail_total_money"))));
        assertEquals("未支付", d.text("taldarex_pay_detail_state"));
        assertTrue(d.rows("taldarex_pay_detail_list").get(0).contains("41.50元"));
        d.tap("taldarex_pay_detail_wechat");
        d.tap("taldarex_pay_btn");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof ShowQRCodeActivity));
        assertEquals("阳光花园", d.text("project_name_tv"));
        d.back();
        // Back from the QR screen, the lock field shows its locked value while the state stays
        // unpaid and the reset button shows; reset clears the lock and brings the pay button back.
        assertTrue(d.waitFor(3000, () -> "是".equals(d.text("taldarex_pay_detail_isclock"))));
        assertEquals("未支付", d.text("taldarex_pay_detail_state"));
        assertTrue(d.require("taldarex_pay_detail_reset").isShown());
        d.tap("taldarex_pay_detail_reset");
        assertTrue(d.waitFor(3000, () -> "否".equals(d.text("taldarex_pay_detail_isclock"))));
        assertTrue(d.require("taldarex_pay_btn").isShown());
    }

    @Test
    public void freeRepairHasNothingToCollect() {
        openPay("WB0002", "插座没电");
        assertTrue(d.waitFor(3000, () -> "该工单为无偿维修，无需收款".equals(d.lastToast())));
    }

    @Test
    public void paidBillShowsItsPaymentAndNoPayButton() {
        // only the billing service can mark a bill paid: the test plays it
        JsonObject bill = d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject();
        // These properties are set on the server's first work bill before openPay runs, so the
        // screen loads the bill already paid.
        bill.addProperty("paid", true);
        bill.addProperty("payway_desc", "微信支付");
        bill.addProperty("tradeNo", "T0001");
        openPay("WB0001", "卫生间漏水");
        assertTrue(d.waitFor(3000, () -> "支付成功".equals(d.text("taldarex_pay_detail_state"))));
        assertEquals("T0001", d.text("taldarex_pay_detail_pay_id"));
        // find returns null, so the pay button is not on screen at all rather than only disabled.
        assertEquals(null, d.find("taldarex_pay_btn"));
    }
}
