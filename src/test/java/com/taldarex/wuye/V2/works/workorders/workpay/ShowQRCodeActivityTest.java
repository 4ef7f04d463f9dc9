/*
 * Starts ShowQRCodeActivity directly with pay type 3, a QR URL and order id built from the same
 * id, and house info for the header, then taps the status check. An unpaid order keeps the screen
 * open with a toast. The same order, once marked paid in the server's first pay order, takes the
 * app to MainActivity. An unknown id gives a not-found toast.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection QR and its order status (the bank stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ShowQRCodeActivityTest {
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

    private void open(String orderId) {
        QRCodeHouseInfo house = new QRCodeHouseInfo();
        house.setProjectName("阳光花园");
        house.setRoomName("1栋1单元1层101");
        // The QR string and the OrderId extra are both built from orderId, so with PO404 both
        // refer to an order the server doesn't have.
        d.start(new Intent(d.app, ShowQRCodeActivity.class).putExtra("PayType", 3)
                .putExtra("QRCode", "https://pay.example/" + orderId).putExtra("OrderId", orderId)
                .putExtra("qrCodeHouseInfo", house));
        assertTrue(d.top() instanceof ShowQRCodeActivity);
    }

    @Test
    public void orderStaysUnpaidUntilTheBankSaysPaid() {
        open("PO202612180001");
        assertEquals("阳光花园", d.text("project_name_tv"));
        d.tap("check_order_status_btn");
        assertTrue(d.waitFor(3000, () -> "待支付!".equals(d.lastToast())));
        assertTrue(d.top() instanceof ShowQRCodeActivity);
        // only the billing service can mark an order paid: the test plays it
        d.server.data.getAsJsonArray("payOrders").get(0).getAsJsonObject().addProperty("paid", true);
        d.tap("check_order_status_btn");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        assertEquals("订单支付成功!", d.lastToast());
    }

    @Test
    public void unknownOrderIsReported() {
        open("PO404");
        d.tap("check_order_status_btn");
        assertTrue(d.waitFor(3000, () -> "订单不存在".equals(d.lastToast())));
    }
}
