/*
 * Tests work inside a maintenance task: scanning equipment from the task detail, filling and
 * saving its items, and reporting a repair for it. Setup syncs, declines the pending transfer so
 * the own pump task becomes row 0, and opens it, so every test starts on the task detail with
 * equipment shown. The scan helper first feeds a code from another bill, which must be refused,
 * then the started pump, which lands on the item screen. Teardown finishes all activities before
 * stopping the driver.
 */
package com.taldarex.wuye.V2.works.newmaintainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.StartRepairFromMaintenanceDetailsAty;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskDetailActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskDetailItemActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Scan equipment in a task, fill its items, report a repair for it. */
@RunWith(RobolectricTestRunner.class)
public class NewMaintainTaskDetailTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 3, false);
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
        d.tap("new_maintain_task_btn");
        assertTrue(d.waitFor(3000, () -> d.find("拒绝") != null));
        // Declining the pending transfer removes it from the list and leaves the pump task at row
        // 0.
        d.tap("拒绝");
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_task_list").get(0).contains("水泵保养标准")));
        d.row("new_maintain_task_list", 0, false);
        assertEquals(NewMaintainTaskDetailActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.find("new_maintain_equip_check") != null));
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /** The started pump of the task, reached by a scan (a code of another bill is refused first). */
    private void scanStartedPump() {
        d.tap("maintain_task_equip_scan");
        assertTrue(ZBarView.feedScan("EQ-AC-1"));
        // The scan is refused with a toast, and the screen stays on the task detail so the scan
        // button can be tapped again.
        assertTrue(d.waitFor(2000, () -> "设备不在当前保养单下！".equals(d.lastToast())));
        d.settle(1000); // the scan button ignores a second tap within a second
        d.tap("maintain_task_equip_scan");
        assertTrue(ZBarView.feedScan("EQ-PUMP-2"));
        assertTrue(d.waitFor(3000, () -> d.top() instanceof NewMaintainTaskDetailItemActivity));
        // More than two rows are needed because formRow reads rows 2 and 3.
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_detail_item_recycler").size() > 2));
    }

    private View formRow(int n) {
        RecyclerView list = (RecyclerView) d.require("new_maintain_detail_item_recycler");
        list.scrollToPosition(n);
        d.settle(200);
        // A row that has not been laid out has no view holder, so the scroll and the settle must
        // come before this call.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    @Test
    public void scannedStartedEquipmentIsFilledAndSaved() {
        scanStartedPump();
        d.tap("正常");
        ((EditText) formRow(2).findViewById(R.id.new_inspection_detail_item_content)).setText("45");
        formRow(3).findViewById(R.id.new_inspection_detail_item_save_btn).performClick();
        // Marking normal, entering 45 in row 2 and saving from row 3 returns to the task detail.
        // The local pump row then has an end time.
        assertTrue(d.waitFor(2000, () -> d.top() instanceof NewMaintainTaskDetailActivity));
        MaintainEquipItemBean pump = DataSupport.where("pk_equi = ? and equipmentMaintenance = ?", "EQ-PUMP-2", "1")
                .findFirst(MaintainEquipItemBean.class);
        assertNotNull(pump.getDetailEndtime());
    }

    @Test
    public void repairOfTheScannedEquipmentNeedsATypeThenGoesUp() {
        scanStartedPump();
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof StartRepairFromMaintenanceDetailsAty);
        // The right title opens the repair form with its area fixed to 设备.
        assertEquals("设备", d.text("warranty_area_text"));
        d.type("taldarex_start_repair_content", "水泵漏水");
        d.tap("taldarex_start_repair_submit");
        // Submitting without a type is refused. The type is then picked in two steps, a category
        // and then an item within it.
        assertEquals("报修类型不能为空", d.lastToast());
        d.tap("warranty_type");
        assertTrue(d.waitFor(3000, () -> d.find("门窗维修") != null));
        d.tap("门窗维修");
        d.tap("门锁损坏");
        d.tap("taldarex_start_repair_submit");
        // A successful report returns to MainActivity and appends a work bill on the server,
        // linked to the pump through pk_assetscard and holding the typed content.
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        JsonArray bills = d.server.data.getAsJsonArray("workBills");
        JsonObject bill = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("EQ-PUMP-2", bill.get("pk_assetscard").getAsString());
        assertEquals("水泵漏水", bill.get("content").getAsString());
    }
}
