/*
 * Exercises the equipment archive from two places: the home grid and the repair form's equipment
 * picker. Each path first meets an empty local archive and goes through syncArchive to download
 * four records. It then picks a type in recycler_equipment_type and an item in equipment_list.
 * When the archive is reached from StartRepairActivity, the picked or scanned equipment returns to
 * the repair form, where equipment_name and mPk_assetscard are checked. A scanned code the phone
 * does not know only raises a toast.
 */
package com.taldarex.wuye.EquipmentInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The equipment archive (app_0001) and picking equipment for a repair. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentInformationTest {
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

    /** No archive on the phone yet: the prompt leads to the sync screen, which downloads it. */
    private void syncArchive() {
        // Must run right after the archive screen opens on a fresh login, while no archive is
        // stored. After the sync, the app returns to EquipmentInformationActivity with a toast
        // counting 4 records.
        assertTrue(d.waitFor(2000, () -> d.find("当前没有数据，去同步数据") != null));
        d.tap("确定");
        d.tap("data_sync_start");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof EquipmentInformationActivity));
        assertEquals("同步完成，共4条", d.lastToast());
    }

    @Test
    public void browseATypeAndSeeOneEquipment() {
        d.row("main_fragment_grid", 0, false);
        syncArchive();
        assertEquals("阳光花园", d.text("taldarex_top_select_project_name"));
        // Viewing equipment before a type is chosen is refused with a toast, so the type row has
        // to be selected first.
        d.tap("btn_choice_equ_type");
        assertEquals("请先选择设备类别", d.lastToast());
        d.row("recycler_equipment_type", 0, false);
        assertEquals(4, d.rows("recycler_equipment_type").size());
        d.tap("cb_equipment_type");
        d.tap("查看设备");
        assertTrue(d.top() instanceof EquipmentInformationListActivity);
        assertEquals("给排水设备", d.text("taldarex_title"));
        assertEquals(2, d.rows("equipment_list").size());
        d.row("equipment_list", 1, false);
        assertTrue(d.text("equipment_detail_text").contains("设备编码：SB-002"));
        assertTrue(d.text("equipment_detail_text").contains("运行状态：停用"));
    }

    @Test
    public void repairPicksEquipmentFromAType() {
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        d.tap("warranty_area");
        d.tap("设备");
        d.tap("rl_equipment_layout");
        syncArchive();
        // Called before the holder lookup below; until the list is laid out,
        // findViewHolderForAdapterPosition(1) can return null.
        d.rows("recycler_equipment_type");
        ((RecyclerView) d.require("recycler_equipment_type"))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_equipment_type).performClick();
        d.tap("查看设备");
        // The first item of the second type, 供配电设备, closes the picker and fills the repair form
        // with its name and key.
        d.row("equipment_list", 0, false);
        assertTrue(d.waitFor(2000, () -> d.top() instanceof StartRepairActivity));
        assertEquals("供配电设备 1号低压配电柜", d.text("equipment_name"));
        assertEquals("EQ-POWER-1", ((StartRepairActivity) d.top()).mPk_assetscard);
    }

    @Test
    public void repairScansEquipmentKnownToThePhone() {
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        d.tap("warranty_area");
        d.tap("设备");
        d.tap("rl_equipment_layout");
        syncArchive();
        d.tap("taldarex_right_icon");
        // EQ-XX-9 is not in the synced archive, so only a toast follows, and 取消 dismisses the
        // prompt before the next scan.
        assertTrue(ZBarView.feedScan("EQ-XX-9"));
        assertTrue(d.waitFor(2000, () -> "未查询到当前设备".equals(d.lastToast())));
        d.tap("取消");
        d.tap("taldarex_right_icon");
        // EQ-PUMP-1 is in the archive, so the scan alone selects the pump and returns to the
        // repair form.
        assertTrue(ZBarView.feedScan("EQ-PUMP-1"));
        assertTrue(d.waitFor(2000, () -> d.top() instanceof StartRepairActivity));
        assertEquals("生活水泵 1号生活水泵", d.text("equipment_name"));
    }
}
