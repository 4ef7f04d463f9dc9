/*
 * Reaches the add-fees screen through the mobile-payment module. setUp opens a house's owner
 * screen, then its arrears list, waits for two fee rows, and opens AddFeesActivity. The tests add
 * a temporary fee after a zero amount is rejected. They also add a cycle fee whose period starts
 * at the project's next begin date, and open the add screen for a house without an owner. lastFee
 * reads the newest entry of the server's rentFees array.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.AddFeesActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.FeesConfirmActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.MobilePaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 R4: a house's fees in mobile-payment mode, a temporary fee and a cycle fee added. */
@RunWith(RobolectricTestRunner.class)
public class MobilePaymentActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0086");
        assertTrue(d.waitFor(3000, () -> d.find("101") != null));
        d.tap("101");
        d.tap("tvOk");
        assertTrue(d.waitFor(3000, () -> "王建国".equals(d.text("taldarex_infor_holder_name"))));
        d.tap("taldarex_ll_order_indicator_arrearage");
        assertTrue(d.top() instanceof MobilePaymentActivity);
        // Two fee rows before adding is the base for the later count.
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerView").size() == 2));
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof AddFeesActivity);
        // The settle lets the add screen load its fee projects before a test picks one.
        d.settle(500);
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    private JsonObject lastFee() {
        // Relies on appended fees; an empty rentFees array would throw.
        return d.server.data.getAsJsonArray("rentFees").get(d.server.data.getAsJsonArray("rentFees").size() - 1).getAsJsonObject();
    }

    @Test
    public void temporaryFeeIsAddedToTheHousesArrears() {
        d.tap("select_project_btn");
        d.tap("确定");
        d.type("money_et", "0");
        d.tap("btn_confirm");
        // A zero amount is refused, and the message names the item's position, item 1 here.
        assertEquals("第1项的金额不能为零", d.lastToast());
        d.type("money_et", "50");
        d.tap("btn_confirm");
        assertTrue(d.top() instanceof FeesConfirmActivity);
        // The confirm screen totals the single fee of 50 with two decimals.
        assertEquals("50.00元", d.text("total_money_tv"));
        d.tap("btn_confirm");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MobilePaymentActivity));
        assertEquals("临时停车费", lastFee().get("feename").getAsString());
        // three fees and the footer; the screen shows the first two rows
        RecyclerView list = (RecyclerView) d.find("recyclerView");
        // The count comes from the adapter, because it includes rows that are not on screen.
        assertTrue(d.waitFor(3000, () -> list.getAdapter().getItemCount() == 4));
    }

    @Test
    public void cycleFeeCoversThePeriodsFromTheNextBeginDate() {
        // This tab switches the form to cycle fees, and confirming before a project is chosen is
        // refused.
        d.tap("周期费");
        d.tap("btn_confirm");
        assertEquals("请选择收费项目", d.lastToast());
        d.tap("select_project_btn");
        d.tap("确定");
        // Once a project is chosen, the start date is filled from that project's begin date.
        assertTrue(d.waitFor(3000, () -> "2026-12-01".equals(d.text("start_time_tv"))));
        d.type("cycle_num_tv", "2");
        // Two cycles run from the first of a month to the last day of the sixth month, so one
        // cycle spans three months; the amount 1342.5 is twice 671.25.
        assertEquals("2026-12-01至2027-05-31", d.text("payment_cycle_tv"));
        // The form shows the amount without a trailing zero, while the confirm screen formats it
        // with two decimals.
        assertEquals("1342.5", d.text("payment_money_tv"));
        d.tap("btn_confirm");
        assertEquals("1342.50元", d.text("total_money_tv"));
        d.tap("btn_confirm");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MobilePaymentActivity));
        assertEquals("1342.50", lastFee().get("uncollectedAmount").getAsString());
        // After the save, the project's begin date moves to the day after the covered period, so
        // the next cycle fee starts there.
        assertEquals("2027-06-01", d.server.data.getAsJsonArray("unitProjects").get(0).getAsJsonObject().get("begindate").getAsString());
    }

    @Test
    public void aHouseWithoutOwnerGetsNoFeeProjects() {
        d.finishAll();
        // The add screen is opened directly for a house that has no owner in the server data.
        d.start(new Intent(d.app, AddFeesActivity.class).putExtra("pk_project", "P0001").putExtra("pk_house", "H0201"));
        assertTrue(d.waitFor(3000, () -> "该房屋不能添加费用".equals(d.lastToast())));
        d.tap("select_project_btn");
        // With no projects loaded, picking one is refused, and confirming then reports that item 1
        // has no project.
        assertEquals("未获取到收费项目", d.lastToast());
        d.tap("btn_confirm");
        assertEquals("第1项的收费项目未选择", d.lastToast());
    }
}
