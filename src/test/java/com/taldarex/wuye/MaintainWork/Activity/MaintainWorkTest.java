/*
 * Checks the classic maintenance dashboard end to end through an AppDriver. setUp logs in, stores
 * today's date under Constants.IS_SIGN and opens grid entry 5 of the main fragment, so every test
 * starts on MainMaintainWorkActivity. Tests sync bills with sync, scan equipment codes with
 * ZBarView.feedScan, fill the maintenance detail and submit. They then check the upload both in
 * the server data, read through equip, and in the local LitePal rows. tearDown finishes all
 * screens before stopping the driver.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.system.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The classic maintenance dashboard (app_0019), its bills and their upload. */
@RunWith(RobolectricTestRunner.class)
public class MaintainWorkTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        SpUtils.writeStrConfig(Constants.IS_SIGN, LocalDate.now().toString(), d.app);
        d.row("main_fragment_grid", 5, false);
        // If grid row 5 opens any other screen, setUp fails here, so no test runs from the wrong
        // screen.
        assertTrue(d.top() instanceof MainMaintainWorkActivity);
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /**
     * Turns a bill code into its index in the server's mtBills array by dropping the first two
     * characters and subtracting one, e.g. "MT002" → "002" → 2 → index 1, then returns equipment i
     * of that bill; this relies on mtBills being held in code order from MT001.
     */
    private JsonObject equip(String bill, int i) {
        JsonObject b = d.server.data.getAsJsonArray("mtBills").get(Integer.parseInt(bill.substring(2)) - 1).getAsJsonObject();
        return b.getAsJsonArray("equips").get(i).getAsJsonObject();
    }

    /**
     * The toast must report three synced records, the same three seeded bills the dashboard test
     * counts; the dashboard has to be on top again within 3 seconds.
     */
    private void sync() {
        d.tap("maintain_home_sync");
        d.tap("data_sync_start");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainMaintainWorkActivity));
        assertEquals("同步完成，共3条", d.lastToast());
    }

    @Test
    public void dashboardCountsTheMonthAndStaysInThePast() {
        // the seeded bills of zhoujian end in 4, -1 and 6 days
        String month = LocalDate.now().toString().substring(0, 7);
        // Counts how many of the three seeded end dates fall in the current month by matching
        // their ISO yyyy-MM prefix; e.g. on the 2nd, today+4 and today+6 stay in the month while
        // today-1 falls in the previous one, so plan is 2.
        long plan = java.util.stream.IntStream.of(4, -1, 6)
                .filter(n -> LocalDate.now().plusDays(n).toString().startsWith(month)).count();
        assertTrue(d.waitFor(3000, () -> String.valueOf(plan).equals(d.text("maintain_home_plan"))));
        assertEquals(month, d.text("maintain_home_month"));
        d.tap("maintain_home_next");
        // Moving forward from the current month is refused with a toast, and the shown month stays
        // unchanged.
        assertEquals("不能查看以后的月份", d.lastToast());
        d.tap("maintain_home_last");
        assertEquals(LocalDate.now().minusMonths(1).toString().substring(0, 7), d.text("maintain_home_month"));
        // The previous month is expected to show the remaining 3 - plan bills, e.g. 1 when plan is
        // 2.
        assertTrue(d.waitFor(3000, () -> String.valueOf(3 - plan).equals(d.text("maintain_home_plan"))));
    }

    @Test
    public void scanEquipmentOfTwoBillsMaintainItAndSubmit() {
        sync();
        d.tap("maintain_home_task");
        // After sync the task screen shows two unfinished bills, one of them overdue.
        assertEquals("(2)", d.text("maintain_work_no_finish_number"));
        assertEquals("(1)", d.text("maintain_work_no_finish_overtime_number"));
        d.tap("maintain_work_no_finish");
        assertTrue(d.waitFor(2000, () -> d.rows("taldarex_mine_maintain_listView").size() == 2));
        d.tap("taldarex_maintan_work_begin");
        assertTrue(ZBarView.feedScan("EQ-LIFT-1"));
        // A code that matches no synced equipment only gives a toast and opens no screen.
        assertTrue(d.waitFor(2000, () -> "没有找到对应的设备".equals(d.lastToast())));
        d.settle(1000); // the scan button ignores a second tap within a second
        d.tap("taldarex_maintan_work_begin");
        assertTrue(ZBarView.feedScan("EQ-PUMP-1"));
        // Unlike the power equipment in the next test, the pump's code leads to a bill choice
        // first; row 0 is taken, and the checks below read the result from MT001.
        assertTrue(d.waitFor(2000, () -> d.top() instanceof SelectOfEquipmentActivity));
        d.row("select_equipment_bill_list", 0, false);
        assertTrue(d.top() instanceof MineMaintainDetailActivity);
        // Only the first job is ticked, so the uploaded work array records JOB01 as Y and JOB02 as
        // N.
        d.tap("检查轴承温度");
        d.tap("mine_maintain_detail_before");
        d.tap("camera_take_photo");
        d.tap("mine_maintain_detail_save");
        // Saving with only the before photo is refused until the after photo is taken.
        assertEquals("请拍摄保养后照片", d.lastToast());
        d.tap("mine_maintain_detail_after");
        d.tap("camera_take_photo");
        d.type("mine_maintain_detail_memo", "轴承温度正常");
        d.tap("mine_maintain_detail_save");
        assertEquals("保存成功", d.lastToast());
        d.back();
        d.tap("taldarex_maintain_work_submit_btn");
        assertTrue(d.waitFor(5000, () -> "提交成功".equals(d.lastToast())));
        JsonObject pump = equip("MT001", 0);
        assertTrue(pump.get("finished").getAsBoolean());
        assertEquals("轴承温度正常", pump.get("Memo").getAsString());
        assertEquals("[{\"Pk_job\":\"JOB01\",\"IsFinish\":\"Y\"},{\"Pk_job\":\"JOB02\",\"IsFinish\":\"N\"}]", pump.get("work").toString());
        // The local row of the pump in state 2 carries isSubmit "2" once the upload succeeded.
        assertEquals("2", DataSupport.where("pk_equip = ? and state = ?", "EQ-PUMP-1", "2")
                .findFirst(MaintainWorkEquipmentInfo.class).getIsSubmit());
        d.tap("taldarex_maintain_work_submit_btn");
        // A second submit finds nothing left, so the submitted row is not sent again.
        assertTrue(d.waitFor(3000, () -> "没有需要提交的保养任务".equals(d.lastToast())));
    }

    @Test
    public void repairReportedWhileMaintainingIsUploadedBeforeTheMaintenance() {
        sync();
        d.tap("maintain_home_task");
        d.tap("maintain_work_no_finish_overtime");
        d.tap("taldarex_maintan_work_begin");
        // The power equipment's code opens the detail screen directly, with no bill choice.
        assertTrue(ZBarView.feedScan("EQ-POWER-1"));
        assertTrue(d.waitFor(2000, () -> d.top() instanceof MineMaintainDetailActivity));
        d.tap("mine_maintain_detail_repair");
        d.tap("rl_order_layout");
        // The order form first asks for the property data to be synced; confirming loads the
        // project list.
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.find("阳光花园") != null));
        d.tap("housesview");
        // Row 1 of the house wheel is the project whose building A and its unit-floor entry are
        // picked next.
        d.row("taldarex_house_wheelview", 1, false);
        d.tap("taldarex_sure_house");
        d.tap("buildingview");
        assertTrue(d.waitFor(2000, () -> d.find("A座") != null));
        d.tap("A座");
        d.tap("1单元3层");
        d.tap("taldarex_house_sure");
        d.tap("warranty_type");
        assertTrue(d.waitFor(3000, () -> d.find("门锁损坏") != null));
        d.tap("门锁损坏");
        d.type("taldarex_start_repair_content", "配电柜异响");
        d.tap("taldarex_start_repair_submit");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof MineMaintainDetailActivity));
        // Submitting the repair returns to the maintenance detail, which keeps the maintenance
        // unsaved until the steps below.
        assertEquals("下单完成", d.lastToast());
        d.tap("检查接线端子");
        d.tap("测量绝缘电阻");
        d.tap("mine_maintain_detail_before");
        d.tap("camera_take_photo");
        d.tap("mine_maintain_detail_after");
        d.tap("camera_take_photo");
        d.tap("mine_maintain_detail_save");
        d.tap("bt_back");
        // After saving, the bill counts as finished but not yet submitted.
        assertEquals("(1)", d.text("maintain_work_is_finish_number"));
        d.tap("taldarex_maintain_work_submit_btn");
        assertTrue(d.waitFor(5000, () -> "提交成功".equals(d.lastToast())));
        // The first upload call already carries the repair text typed for the order, so the repair
        // goes up together with the maintenance.
        assertTrue(d.server.received("/LsInterfaceServer/phoneServer/batchUploadWorkBillsByPhone").get(0)
                .param("BillDatas").contains("配电柜异响"));
        assertTrue(equip("MT002", 0).get("finished").getAsBoolean());
    }
}
