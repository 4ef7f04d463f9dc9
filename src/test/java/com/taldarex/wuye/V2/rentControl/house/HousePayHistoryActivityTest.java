/*
 * Exercises a house's fee screen, opened with a house key, a client key and a QRCodeHouseInfo;
 * setUp waits for at least two fee rows. One test selects fees, checks the totals, pays by bank QR
 * code, and sees that the order stays unpaid. Another creates a WeChat order directly through
 * PaymentManager. It checks that the waiting screen reports unpaid until the test sets the order's
 * paid flag. The third test opens a paid receipt and finds its fee lines. lastOrder reads the
 * newest entry of the server's payOrders array, so every check looks at the order most recently
 * made.
 */
package com.taldarex.wuye.V2.rentControl.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.PayConfirmActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.activity.PayWaitActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.PaymentDetailActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.ShowQRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 R3 (arrears, pay, paid history) and R6 (confirm a WeChat payment). */
@RunWith(RobolectricTestRunner.class)
public class HousePayHistoryActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        // as the owner screen opens it for a house
        QRCodeHouseInfo house = new QRCodeHouseInfo();
        house.setProjectName("阳光花园");
        house.setProjectEnglishName("Sunshine Garden");
        house.setProjectOtherName("");
        house.setRoomName("1栋1层101");
        d.start(new Intent(d.app, HousePayHistoryActivity.class).putExtra("titlePkHouse", "H0101").putExtra("pk_client", "C0101")
                .putExtra("qrCodeHouseInfo", house));
        // At least two rows are needed because the tests select and pay against the loaded
        // arrears.
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerView").size() >= 2));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Relies on new orders being appended at the end; an empty payOrders array would throw here.
     */
    private JsonObject lastOrder() {
        com.google.gson.JsonArray orders = d.server.data.getAsJsonArray("payOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void payOwnFeeByBankQrCodeStaysUnpaid() {
        d.tap("tv_go_to_pay");
        // Paying with nothing checked is refused before the screen is left.
        assertEquals("请选择要缴费的项目", d.lastToast());
        d.tap("btn_check_box");
        // The totals update after the check box is set, hence the wait before reading them.
        assertTrue(d.waitFor(3000, () -> "395.50元".equals(d.text("need_pay_total_price"))));
        assertEquals("10.00元", d.text("adjust_total_price"));
        d.tap("tv_go_to_pay");
        assertTrue(d.top() instanceof PayConfirmActivity);
        d.tap("tv_pay");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof ShowQRCodeActivity));
        // A bank QR payment creates an order on the bank channel that stays unpaid until someone
        // pays it.
        assertEquals("bank", lastOrder().get("channel").getAsString());
        assertFalse(lastOrder().get("paid").getAsBoolean());
        d.tap("check_order_status_btn");
        // Checking the status of that unpaid order reports that it is still pending.
        assertTrue(d.waitFor(3000, () -> "待支付!".equals(d.lastToast())));
    }

    @Test
    public void weChatPaymentIsConfirmedOnlyOncePaid() {
        // pay-on-behalf shows only in the WeChat-enabled build: its order is made as that button does
        PaymentManager.getInstance().requestWeixinOrder("FE001|FE002", "H0101", "C0101");
        // Waiting for the channel property ensures the asynchronous order request has been stored
        // before it is read.
        assertTrue(d.waitFor(3000, () -> lastOrder().has("channel")));
        assertEquals("wechat", lastOrder().get("channel").getAsString());
        d.start(new Intent(d.app, PayWaitActivity.class));
        assertTrue(d.waitFor(3000, () -> "订单未支付".equals(d.lastToast())));
        // the WeChat stand-in never pays: the test marks the order paid
        lastOrder().addProperty("paid", true);
        // Starting the wait screen again after the flag changes makes it ask for the status anew.
        d.start(new Intent(d.app, PayWaitActivity.class));
        assertTrue(d.waitFor(3000, () -> "支付成功".equals(d.lastToast())));
    }

    @Test
    public void paidHistoryShowsAReceiptsFees() {
        d.tap("taldarex_infor_house_radio_pay");
        // The paid tab lists receipts by number; tapping one opens its detail, which lists the fee
        // names.
        assertTrue(d.waitFor(3000, () -> d.find("SK20260601") != null));
        d.tap("SK20260601");
        assertTrue(d.top() instanceof PaymentDetailActivity);
        assertTrue(d.waitFor(3000, () -> d.find("物业费") != null));
    }
}
