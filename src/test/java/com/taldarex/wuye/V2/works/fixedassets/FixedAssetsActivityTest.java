/*
 * Tests fixed assets: browsing and photographing an asset, adding a maintenance record, adding and
 * deleting a repair, and picking a repairer from the contacts tree. setUp opens the module,
 * confirms the prompt, syncs three assets and opens the asset list, so each test starts on a list
 * of three. Checks look at which screen class is on top, toasts, row text, and the requests or
 * data the server recorded.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.ImageCacheUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 F1 (sync, browse, view an asset), F2 (maintenance) and F3 (repairs). */
@RunWith(RobolectricTestRunner.class)
public class FixedAssetsActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0037");
        assertTrue(d.top() instanceof FixedAssetsMainActivity);
        // Confirms the dialog shown on entry before the sync button is tapped.
        d.tap("确定");
        d.tap("data_sync_start");
        // The sync toast reports the number of assets, 3, which the list count below repeats.
        assertTrue(d.waitFor(3000, () -> "同步完成，共3条".equals(d.lastToast())));
        assertTrue(d.top() instanceof FixedAssetsMainActivity);
        d.tap("fixed_assets_info");
        assertTrue(d.waitFor(2000, () -> "共3个固定资产".equals(d.text("tv_count"))));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void syncBrowseAndOpenAnAsset() {
        // Rows follow the server order, with 台式电脑 first and 打印机 second.
        assertTrue(d.rows("fixed_assets_listview").get(1).startsWith("打印机"));
        d.row("fixed_assets_listview", 0, false);
        assertTrue(d.top() instanceof FixedAssetsDetaileActivity);
        assertEquals("台式电脑", d.text("assets_name"));
        d.tap("submit_photo");
        // Submitting with no photo is refused with a toast.
        assertEquals("请拍照", d.lastToast());
        // the uploaded camera photo leaves the phone
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        // The photo lands in the image cache directory, which must hold exactly one file before
        // the upload.
        File[] taken = ImageCacheUtils.getFileDir(d.app).listFiles();
        assertEquals(1, taken.length);
        d.tap("submit_photo");
        assertTrue(d.waitFor(3000, () -> "上传成功".equals(d.lastToast())));
        // After a successful upload that file is deleted. waitFor polls because the removal
        // follows the response.
        assertTrue(d.waitFor(2000, () -> !taken[0].exists()));
    }

    @Test
    public void recordMaintenanceAndSeeItListed() {
        d.row("fixed_assets_listview", 0, false);
        d.tap("tv_add_maintenance");
        assertTrue(d.top() instanceof AddMaintenanceActivity);
        // a submit the server refuses is not reported as done
        d.tap("tv_submit");
        // The refusal of empty content comes back from the server, so the toast is waited for and
        // the add screen stays on top.
        assertTrue(d.waitFor(3000, () -> "维保内容不能为空".equals(d.lastToast())));
        assertTrue(d.top() instanceof AddMaintenanceActivity);
        d.type("et_content", "更换电源风扇");
        d.tap("tv_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof FixedAssetsDetaileActivity));
        assertEquals("提交成功", d.lastToast());
        // The right title button leads to the maintenance entry tapped next.
        d.tap("taldarex_right_title");
        d.tap("tv_maintenance");
        assertTrue(d.top() instanceof MaintenanceListActivity);
        // The server holds one maintenance record, and the new one makes two, listed second.
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerView").size() == 2));
        assertTrue(d.rows("recyclerView").get(1).contains("更换电源风扇"));
        d.row("recyclerView", 1, false);
        assertTrue(d.top() instanceof MaintenanceDetailActivity);
        assertEquals("更换电源风扇", d.text("maintenance_content"));
    }

    @Test
    public void addThenDeleteARepair() {
        // Row 1 is the printer.
        d.row("fixed_assets_listview", 1, false);
        d.tap("tv_add_repair");
        assertTrue(d.top() instanceof AddFixedRepairActivity);
        d.type("repair_content_tv", "更换定影组件");
        d.tap("btn_submit");
        // With content entered but no time chosen, the submit is refused.
        assertEquals("请选择维修时间", d.lastToast());
        d.tap("tv_time");
        // Confirms the time picker with its default value.
        d.tap("确定");
        d.type("repair_money_tv", "120");
        d.tap("btn_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof FixedAssetsDetaileActivity));
        assertEquals("添加成功", d.lastToast());
        d.tap("taldarex_right_title");
        d.tap("tv_maintain");
        assertTrue(d.top() instanceof RepairRecordListActivity);
        // The one existing repair plus the new one makes two, with the new one second.
        assertTrue(d.waitFor(3000, () -> d.rows("mRecyclerView").size() == 2));
        List<String> rows = d.rows("mRecyclerView");
        assertTrue(rows.toString(), rows.get(1).contains("更换定影组件"));
        // Deletes row 0, the existing repair, by confirming the dialog, which leaves one row.
        d.row("mRecyclerView", 0, false);
        d.tap("btn_delete");
        d.tap("cancel_id_ok");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof RepairRecordListActivity));
        assertTrue(d.waitFor(3000, () -> d.rows("mRecyclerView").size() == 1));
    }

    @Test
    public void aPickedRepairerIsSent() {
        d.row("fixed_assets_listview", 1, false);
        d.tap("tv_add_repair");
        d.tap("repair_name_tv");
        // The org list starts with one row. Tapping rows 0, 1 and 2 in turn opens levels until 王五
        // appears.
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_org_list").size() == 1));
        d.row("contacts_org_list", 0, false);
        d.row("contacts_org_list", 1, false);
        d.row("contacts_org_list", 2, false);
        assertTrue(d.waitFor(2000, () -> d.find("王五") != null));
        d.tap("王五");
        // settle gives the picker time to close and fill in the name field.
        d.settle(800);
        assertEquals("王五", d.text("repair_name_tv"));
        d.type("repair_content_tv", "更换定影组件");
        d.tap("tv_time");
        d.tap("确定");
        d.tap("btn_submit");
        assertTrue(d.waitFor(3000, () -> "添加成功".equals(d.lastToast())));
        // The chosen repairer's key, PS03, is sent as pk_repair_psn.
        assertEquals("PS03", d.server.received("/LsInterfaceServer/phoneServer/addFixedassetRepairDetail").get(0).param("pk_repair_psn"));
    }
}
