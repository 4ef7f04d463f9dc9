/*
 * Covers two property screens reached from main-grid modules after login. The headcount test picks
 * a building from a popup list and checks that the owner count is required. It then saves, reads
 * the stored record from the driver's server data, and steps a day back and forward to see the
 * empty and saved values. The rent-table tests change a house's state through a two-step popup and
 * check the statistics screen. They also cover a server that lists no states and a project that
 * has no houses.
 */
package com.taldarex.wuye.V2.rentControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 R5 (daily garden headcount) and R1 (rent table, house state, statistics). */
@RunWith(RobolectricTestRunner.class)
public class EnterGardenNumActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void recordTodaysHeadcountAndReadItBack() {
        d.openModule("app_0061");
        assertTrue(d.top() instanceof EnterGardenNumActivity);
        d.settle(1000);
        d.tap("ll_build");
        // The building popup lists exactly the two seeded buildings, in order.
        assertEquals(java.util.List.of("1栋", "2栋"), d.rows("select_online_list"));
        d.tap("2栋");
        d.type("et_housenum", "12");
        d.type("et_othernum", "3");
        d.tap("tv_save");
        // Saving without an owner count is refused even though the house and other counts are
        // filled.
        assertEquals("请输入业主人数", d.lastToast());
        d.type("et_ownernum", "30");
        d.type("et_memo", "晴");
        d.tap("tv_save");
        assertTrue(d.waitFor(3000, () -> "保存成功".equals(d.lastToast())));
        JsonObject saved = d.server.data.getAsJsonArray("gardenNumbers").get(0).getAsJsonObject();
        // Choosing the second building stores its key B02 with the record.
        assertEquals("B02", saved.get("pk_build").getAsString());
        assertEquals("30", saved.get("ownernum").getAsString());
        d.tap("tv_before_day");
        // The previous day has no record, so the owner field clears; stepping forward again
        // reloads the saved 30.
        assertTrue(d.waitFor(2000, () -> d.text("et_ownernum").isEmpty()));
        d.tap("tv_after_day");
        assertTrue(d.waitFor(2000, () -> "30".equals(d.text("et_ownernum"))));
    }

    @Test
    public void rentTableChangesAHouseStateAndCounts() {
        d.openModule("app_0050");
        assertTrue(d.top() instanceof RentControlListActivity);
        assertTrue(d.waitFor(3000, () -> d.find("102") != null));
        assertEquals("1栋", d.text("building_view_tv"));
        d.tap("102");
        // In the popup, the first tvOk confirms the edit-state choice and the second confirms the
        // picked state.
        assertTrue(d.openPopup() != null);
        d.tap("修改房屋状态");
        d.tap("tvOk");
        d.tap("空置");
        d.tap("tvOk");
        // The test treats a second request to the rentControl endpoint as the sign that the change
        // went out.
        assertTrue(d.waitFor(8000, () -> d.server.received("/LsInterfaceServer/phoneServer/rentControl").size() == 2));
        d.settle(300);
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof RentStatisticActivity);
        // 1栋: 101 and 202 自住, 201 and now 102 空置
        assertTrue(d.find("空置") != null);
        // The row list is printed as the failure message if the percentage is absent; two of four
        // houses vacant gives 50%.
        assertTrue(d.rows("recyclerView").toString(), d.find("50%") != null);
    }

    @Test
    public void changingAStateWhenTheServerGaveNoneChangesNothing() {
        // An empty states array replaces the seeded one, so the state picker has nothing to
        // choose.
        d.server.data.add("rentHouseStates", new JsonArray());
        d.openModule("app_0050");
        assertTrue(d.waitFor(3000, () -> d.find("102") != null));
        d.tap("102");
        d.tap("修改房屋状态");
        d.tap("tvOk");
        d.tap("tvOk");
        d.settle(300);
        // With no states, both confirms leave no popup open and the table stays on top.
        assertNull(d.openPopup());
        assertTrue(d.top() instanceof RentControlListActivity);
    }

    @Test
    public void rentTableWithoutHousesEndsItsLoading() {
        // Emptying all three house tables makes the screen offer a sync and then report that there
        // is no house data.
        for (String table : new String[]{"rentHouses", "houses", "inspectHouses"}) {
            d.server.data.add(table, new JsonArray());
        }
        d.openModule("app_0050");
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> "该用户暂无房产数据".equals(d.lastToast())));
        // Confirms the loading dialog is closed on this path as well.
        assertFalse(((RentControlListActivity) d.top()).mLoadingDialog.isShowing());
    }
}
