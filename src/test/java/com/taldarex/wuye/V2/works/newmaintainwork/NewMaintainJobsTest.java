/*
 * Tests the equipment-maintenance dashboard reached from grid tile 3 and its lists: the month's
 * counts, sync into local tables, grabbing from the pool, refusing a transfer, starting equipment
 * and viewing helpers. Setup waits for the pool count of 1 so the counts are present before tests
 * act. The private lookups read maintenance bills and their equipment straight from the server's
 * wbBills data. Tests compare those with local LitePal rows filtered on the equipmentMaintenance
 * flag.
 */
package com.taldarex.wuye.V2.works.newmaintainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainDetailActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpPeopleActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** The equipment-maintenance dashboard (app_0044) and its lists. */
@RunWith(RobolectricTestRunner.class)
public class NewMaintainJobsTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 3, false);
        assertTrue(d.waitFor(3000, () -> "1".equals(d.text("new_maintain_pool_num"))));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Finds a maintenance bill by pk_maintaskbill. It returns the object held in the array, or
     * null if no bill matches, and every bill it passes must have that key.
     */
    private JsonObject bill(String pk) {
        for (JsonElement e : d.server.data.getAsJsonArray("wbBills")) {
            if (e.getAsJsonObject().get("pk_maintaskbill").getAsString().equals(pk)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns equipment i of the named bill. It throws if the bill is missing or if i is outside
     * its equipments array.
     */
    private JsonObject equip(String bill, int i) {
        return bill(bill).getAsJsonArray("equipments").get(i).getAsJsonObject();
    }

    @Test
    public void dashboardCountsTheMonth() {
        // This dashboard reuses the inspection view id new_inspection_main_doing_num for its own
        // in-progress count.
        assertEquals("1", d.text("new_inspection_main_doing_num"));
        assertEquals("1", d.text("new_maintain_task_num"));
        d.tap("new_maintain_right_time");
        // The right-hand time control moves to a period without bills, so both the pool count and
        // the in-progress count fall to 0.
        assertTrue(d.waitFor(3000, () -> "0".equals(d.text("new_maintain_pool_num"))));
        assertEquals("0", d.text("new_inspection_main_doing_num"));
    }

    @Test
    public void syncKeepsStartedEquipmentOfThisMode() {
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
        // Sync keeps one task detail, and its started equipment EQ-PUMP-2, among the rows flagged
        // for this mode.
        assertEquals(1, DataSupport.where("equipmentMaintenance = ?", "1").count(MaintainWorkDetail.class));
        MaintainEquipItemBean equip = DataSupport.where("equipmentMaintenance = ?", "1").findFirst(MaintainEquipItemBean.class);
        assertEquals("EQ-PUMP-2", equip.getPk_equi());
    }

    @Test
    public void grabFromThePoolNeedsChosenEquipment() {
        d.tap("new_maintain_pool_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_pool_list").size() == 1));
        d.row("new_maintain_pool_list", 0, false);
        assertEquals(NewMaintainDetailActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_detail_list").size() == 1));
        d.tap("抢单");
        // Grabbing is refused until at least one equipment row is checked.
        assertEquals("请选择设备", d.lastToast());
        d.tap("new_maintain_equip_check");
        d.tap("抢单");
        assertTrue(d.waitFor(3000, () -> "抢单成功".equals(d.lastToast())));
        // After the grab the bill belongs to UP401, and the pool list empties once it reloads.
        assertEquals("UP401", bill("WB002").get("owner").getAsString());
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_pool_list").isEmpty()));
    }

    @Test
    public void refusingATransferSendsNo() {
        d.tap("new_maintain_task_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_task_list").size() > 0));
        assertTrue(d.rows("new_maintain_task_list").get(0).contains("转单"));
        // The first own-task row is a transfer awaiting an answer. Refusing it sends isagree=N and
        // leaves the owner U0002.
        d.tap("maintain_current_btn_disagree");
        assertTrue(d.waitFor(3000, () -> "操作成功".equals(d.lastToast())));
        assertEquals("N", d.server.received("/LsInterfaceServer/newmain/billconfirmsingleorcall").get(0).param("isagree"));
        assertEquals("U0002", bill("WB003").get("owner").getAsString());
    }

    @Test
    public void startEquipmentFromMyListAndKeepItInThisMode() {
        d.tap("new_maintain_task_btn");
        d.tap("new_maintain_task_to_equip");
        assertTrue(d.waitFor(3000, () -> d.rows("maintain_equip_list").size() > 0));
        d.tap("maintain_task_equip_begin");
        // Starting with no row checked is refused. After the first row is checked, the server
        // marks that equipment 进行中, and it is stored locally with the mode flag set.
        assertEquals("请选择未开始的设备", d.lastToast());
        d.tap("new_maintain_equip_check");
        d.tap("maintain_task_equip_begin");
        assertTrue(d.waitFor(3000, () -> "开始成功".equals(d.lastToast())));
        assertEquals("进行中", equip("WB001", 0).get("billstate").getAsString());
        assertEquals(1, DataSupport.where("pk_equi = ? and equipmentMaintenance = ?", "EQ-PUMP-1", "1").count(MaintainEquipItemBean.class));
    }

    @Test
    public void helpersOfATask() {
        // the transfer is already handled, so the own task comes first
        bill("WB003").addProperty("ranto", "");
        d.tap("new_maintain_task_btn");
        // With the transfer cleared, only one task remains. Its people list has two rows, and the
        // second must name the expected person.
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_task_list").size() == 1));
        d.tap("new_maintain_equip_people");
        assertTrue(d.waitFor(3000, () -> d.rows("new_maintain_people_list").size() == 2));
        assertTrue(d.rows("new_maintain_people_list").get(1).contains("李四"));
        d.tap("taldarex_right_title");
        assertEquals(NewMaintainHelpPeopleActivity.class, d.top().getClass());
        // The right title opens the helpers screen, whose content must show a 30% share.
        assertTrue(d.waitFor(3000, () -> d.describe().contains("30%")));
    }
}
