/*
 * Requests materials for work order WB0001 from its detail screen. setUp opens the requisition
 * screen and waits for three categories on the left. Each test picks a category and adds stock
 * rows to the cart with one of the two add helpers. It then reads the piece count and price, or
 * the server's inventory after submitting. Requests are refused for an empty cart, for short
 * stock, and the screen shows a message for a category without stock.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.ViewMaterialRequistionActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Materials requested for a work order from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRequisitionActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill("WB0001");
        item.setEntitytypeid("maintenance");
        d.start(new Intent(d.app, WorkOrderDetailActivity.class).putExtra("view_detail", item));
        assertTrue(d.waitFor(3000, () -> "卫生间漏水".equals(d.text("work_detail_content"))));
        d.tap("work_detail_material_apply");
        assertTrue(d.top() instanceof MaterialRequisitionActivity);
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_material_left_list").size() == 3));
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /** Clicks "+" on row n of the stock list. */
    private void add(int n) {
        // n indexes the list's current child views, not adapter positions, so only rows on screen
        // can be reached.
        ListView list = (ListView) d.require("taldarex_material_right_list");
        list.getChildAt(n).findViewById(R.id.material_right_add).performClick();
        // Lets the click's updates settle before the next step reads the totals.
        d.settle(100);
    }

    @Test
    public void requestedMaterialsShowOnTheBill() {
        // a category lists the stock of its sub-categories too, and opens them
        d.row("taldarex_material_left_list", 0, false);
        // Selecting category 0 opens it in place, and the left list grows from three rows to five.
        assertEquals(5, d.rows("taldarex_material_left_list").size());
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_material_right_list").size() == 3));
        add(1);
        add(1);
        assertEquals("共2件", d.text("taldarex_material_piece"));
        // Two of the same item make 36.00, which means 18.00 each.
        assertEquals("36.00元", d.text("taldarex_material_price"));
        d.tap("taldarex_material_requst");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkOrderDetailActivity));
        JsonObject stock = d.server.data.getAsJsonArray("inventory").get(1).getAsJsonObject();
        assertEquals("8", stock.get("onhandnum").getAsString());
        d.settle(500);
        // Reached only after the settle above, once the detail screen has reloaded its materials.
        d.tap("work_detail_materiels");
        assertTrue(d.top() instanceof ViewMaterialRequistionActivity);
        // The third row of the requisition view names the requested 角阀.
        assertTrue(d.rows("taldarex_view_material_list").get(2).contains("角阀"));
    }

    @Test
    public void emptyCartOrShortStockIsRefused() {
        d.tap("taldarex_material_requst");
        assertEquals("没有申请物料不能提交", d.lastToast());
        d.row("taldarex_material_left_list", 1, false);
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_material_right_list").size() == 2));
        add(1);
        add(1);
        d.tap("taldarex_material_requst");
        // Two pieces of the second stock row are more than its stock, so the request is refused
        // and the screen stays.
        assertTrue(d.waitFor(3000, () -> "电线库存不足".equals(d.lastToast())));
        assertTrue(d.top() instanceof MaterialRequisitionActivity);
        d.row("taldarex_material_left_list", 2, false);
        assertTrue(d.waitFor(3000, () -> "该类别暂无库存".equals(d.text("taldarex_material_right_false"))));
    }

    /** Clicks "+" on the last row of the stock list that names the material. */
    private void add(String name) {
        ListView list = (ListView) d.require("taldarex_material_right_list");
        // Searches from the last child backwards, so the last matching row is clicked. When
        // nothing matches, the test fails with an AssertionError naming the material.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.material_right_add).performClick();
                d.settle(100);
                return;
            }
        }
        throw new AssertionError("no stock row " + name);
    }

    @Test
    public void firstCategoryStockShowsAndItsReloadAddsToTheCart() {
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_material_right_list").size() == 3));
        add("角阀");
        d.row("taldarex_material_left_list", 0, false);
        // Tapping the category reloads its stock; the inventory query has then been received
        // twice, once on opening and once here.
        assertTrue(d.waitFor(3000, () -> d.server.received("/LsInterfaceServer/lsServer/queryInvBaseDocAction").size() == 2));
        d.settle(300);
        add("角阀");
        // The reloaded row adds to the same cart entry, giving two pieces and 36.00 in total.
        assertEquals("共2件", d.text("taldarex_material_piece"));
        assertEquals("36.00元", d.text("taldarex_material_price"));
        // emptied in the cart and added again: one piece
        d.tap("taldarex_material_watch");
        // Each pass subtracts one piece from the first cart row, taking its two pieces down to
        // none.
        for (int i = 0; i < 2; i++) {
            d.rows("taldarex_material_buy_list");
            ((ListView) d.require("taldarex_material_buy_list")).getChildAt(0).findViewById(R.id.material_buy_subtract).performClick();
            d.settle(100);
        }
        add("角阀");
        // After emptying, the cart counts from one piece again.
        assertEquals("共1件", d.text("taldarex_material_piece"));
    }
}
