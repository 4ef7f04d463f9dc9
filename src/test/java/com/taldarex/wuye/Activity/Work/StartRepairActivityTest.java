package com.taldarex.wuye.Activity.Work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

/** Report a repair (also from 查验报修), pick a house, upload saved repair orders. */
@RunWith(RobolectricTestRunner.class)
public class StartRepairActivityTest {
    /** How many work bills the seed holds. */
    private int seededBills;
    private static final String UPLOAD = "/LsInterfaceServer/phoneServer/batchUploadWorkBillsByPhone";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        seededBills = d.server.data.getAsJsonArray("workBills").size();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /** From the house picker: sync the houses, pick project n, open its buildings. */
    private void openBuildings(int project) {
        d.tap("rl_order_layout");
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.find("阳光花园") != null));
        d.tap("housesview");
        d.row("taldarex_house_wheelview", project, false);
        d.tap("taldarex_sure_house");
        d.tap("buildingview");
        assertTrue(d.waitFor(2000, () -> !d.rows("building_unit_recycler").isEmpty()));
    }

    /** 翠湖苑 / A座 1单元3层 / 301. */
    private void pickLakeHouse() {
        openBuildings(1);
        d.tap("A座");
        d.tap("1单元3层");
        d.tap("taldarex_house_sure");
    }

    private void pickType(String name) {
        d.tap("warranty_type");
        assertTrue(d.waitFor(3000, () -> d.find(name) != null));
        d.tap(name);
    }

    @Test
    public void reportRepairFromHomePhotoGoesToTheServer() {
        d.tap("iv_take_photo");
        d.tap("camera_take_photo");
        assertTrue(d.top() instanceof StartRepairActivity);
        pickLakeHouse();
        assertEquals("翠湖苑A座301", d.text("warranty_location"));
        d.settle(500);
        d.tap("rb_owner_phone");
        assertEquals("13900000031", d.text("et_telephone"));
        pickType("门锁损坏");
        assertEquals("门锁损坏", d.text("warranty_type_name"));
        d.tap("taldarex_start_repair_submit");
        assertEquals("内容不能为空", d.lastToast());
        d.type("taldarex_start_repair_content", "门锁打不开");
        d.tap("taldarex_start_repair_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        StandInServer.Received sent = d.server.received(UPLOAD).get(0);
        assertTrue(sent.param("BillDatas").contains("\"Pk_house\":\"H0201011\""));
        assertTrue(sent.param("BillDatas").contains("\"Pk_stdjob\":\"RT0201\""));
        assertTrue(sent.files().containsKey("pic"));
        JsonArray bills = d.server.data.getAsJsonArray("workBills");
        JsonObject bill = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("门锁打不开", bill.get("content").getAsString());
        assertEquals("F020101", bill.get("pk_floor").getAsString());
        assertEquals(0, DataSupport.findAll(NewWorkOrderBean.class).size());
    }

    @Test
    public void aRoomOfTheSunnyGardenPickerIsAcceptedItsBuildingsListedOnce() {
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        openBuildings(0);
        assertEquals(List.of("1栋", "2栋"), d.rows("building_unit_recycler"));
        d.tap("1栋");
        d.tap("1单元1层");
        d.tap("floorview");
        d.row("taldarex_house_wheelview", 1, false);
        d.tap("taldarex_sure_house");
        d.tap("taldarex_house_sure");
        assertEquals("阳光花园1栋102", d.text("warranty_location"));
        pickType("插座损坏");
        d.type("taldarex_start_repair_content", "插座没电");
        d.tap("taldarex_start_repair_submit_self");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        assertTrue(d.server.received(UPLOAD).get(0).param("BillDatas").contains("\"Pk_house\":\"H0102\""));
        assertEquals(seededBills + 1, d.server.data.getAsJsonArray("workBills").size());
        assertEquals(0, DataSupport.findAll(NewWorkOrderBean.class).size());
    }

    @Test
    public void inspectionRepairListsItsTypesAndMakesAnOrder() {
        d.openModule("app_0060");
        pickType("插座损坏");
        openBuildings(0);
        d.tap("1栋");
        d.tap("1单元2层");
        d.tap("taldarex_house_sure");
        d.type("taldarex_start_repair_content", "插座没电");
        d.tap("taldarex_start_repair_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        assertEquals(seededBills + 1, d.server.data.getAsJsonArray("workBills").size());
    }

    @Test
    public void typeOfAnotherProjectIsRefusedAndKeptForLater() {
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        pickType("漏水");
        pickLakeHouse();
        d.type("taldarex_start_repair_content", "漏水");
        d.tap("taldarex_start_repair_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        assertEquals("报修保存本地数据成功 !", d.lastToast());
        List<NewWorkOrderBean> saved = DataSupport.findAll(NewWorkOrderBean.class);
        assertEquals(1, saved.size());
        assertEquals("H0201011", saved.get(0).getPk_house());
        assertEquals(seededBills, d.server.data.getAsJsonArray("workBills").size());
    }

    @Test
    public void offlineOrderIsSavedThenUploadedFromTheSavedList() {
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        pickLakeHouse();
        pickType("门锁损坏");
        d.type("taldarex_start_repair_content", "门锁打不开");
        shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("taldarex_start_repair_submit");
        assertEquals("报修保存成功！", d.lastToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        assertTrue(d.server.received(UPLOAD).isEmpty());

        d.start(new Intent(d.app, RepairOrderListActivity.class));
        assertEquals(1, d.rows("taldarex_repair_order_list").size());
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "上传成功".equals(d.lastToast())));
        assertEquals(0, DataSupport.findAll(NewWorkOrderBean.class).size());
        assertEquals(seededBills + 1, d.server.data.getAsJsonArray("workBills").size());
    }

    @Test
    public void selfDispatchWithoutNetworkIsKeptThenUploadedToMyOrders() {
        d.tap("main_more_imageview");
        d.tap("main_work_pop_menu_add");
        openBuildings(0);
        d.tap("1栋");
        d.tap("1单元1层");
        d.tap("taldarex_house_sure");
        pickType("插座损坏");
        d.network(false);
        d.type("taldarex_start_repair_content", "客厅插座没电");
        d.tap("taldarex_start_repair_submit_self");
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("报修保存成功！"));
        assertEquals(seededBills, d.server.data.getAsJsonArray("workBills").size());

        d.network(true);
        d.tap("main_more_imageview");
        d.tap("main_work_pop_menu_repair");
        assertEquals(1, d.rows("taldarex_repair_order_list").size());
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "上传成功".equals(d.lastToast())));
        assertTrue(d.rows("taldarex_repair_order_list").isEmpty());
        d.closeTop();
        d.row("main_fragment_grid", 7, false);
        d.tap("工单管理");
        assertTrue(d.waitFor(3000, () -> d.rows("my_order_list").size() == 3));
        assertTrue(d.rows("my_order_list").get(2).contains("客厅插座没电"));
    }

    @Test
    public void emptySavedListSaysSoAndOneOrderCanBeDeleted() {
        d.start(new Intent(d.app, RepairOrderListActivity.class));
        d.tap("taldarex_right_title");
        assertEquals("本地无数据", d.lastToast());
        d.closeTop();
        NewWorkOrderBean order = new NewWorkOrderBean();
        order.setContent("灯不亮");
        order.setOrderLocation("阳光花园1栋101");
        order.setReportSourceType("0");
        order.save();
        d.start(new Intent(d.app, RepairOrderListActivity.class));
        d.row("taldarex_repair_order_list", 0, false);
        assertTrue(d.top() instanceof ShowRepairActivity);
        d.tap("taldarex_show_repair_submit_delete");
        assertTrue(d.top() instanceof RepairOrderListActivity);
        assertEquals(0, DataSupport.findAll(NewWorkOrderBean.class).size());
    }

    @Test
    public void uploadKeepsTheSavedOrderItDidNotList() {
        NewWorkOrderBean listed = new NewWorkOrderBean();
        listed.setContent("插座没电");
        listed.setPk_house("H0102");
        listed.setPk_stdjob("RT010202");
        listed.setReportSourceType("0");
        listed.save();
        NewWorkOrderBean unlisted = new NewWorkOrderBean();
        unlisted.setContent("跳闸");
        unlisted.setPk_house("H0102");
        unlisted.setPk_stdjob("RT010201");
        unlisted.setReportSourceType("2");
        unlisted.save();
        d.start(new Intent(d.app, RepairOrderListActivity.class));
        assertEquals(1, d.rows("taldarex_repair_order_list").size());
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "上传成功".equals(d.lastToast())));
        List<NewWorkOrderBean> left = DataSupport.findAll(NewWorkOrderBean.class);
        assertEquals(1, left.size());
        assertEquals("跳闸", left.get(0).getContent());
    }

    @Test
    public void ownerPhoneOfTheEarlierHouseIsNotKeptForAHouseWithoutOwner() {
        d.start(new Intent(d.app, StartRepairActivity.class).putExtra("FROM", "0"));
        pickLakeHouse();
        d.settle(500);
        d.tap("rb_owner_phone");
        assertEquals("13900000031", d.text("et_telephone"));
        d.tap("rl_order_layout");
        assertTrue(d.waitFor(3000, () -> d.find("taldarex_house_sure") != null));
        d.tap("housesview");
        d.row("taldarex_house_wheelview", 0, false);
        d.tap("taldarex_sure_house");
        d.tap("buildingview");
        assertTrue(d.waitFor(2000, () -> !d.rows("building_unit_recycler").isEmpty()));
        d.tap("1栋");
        d.tap("1单元2层");
        d.tap("taldarex_house_sure");
        assertEquals("阳光花园1栋201", d.text("warranty_location"));
        d.settle(500);
        assertEquals("", d.text("et_telephone"));
    }

    @Test
    public void callerProjectIsTheOneWhoseBuildingsShow() {
        d.start(new Intent(d.app, HouseListActivity.class).putExtra("pk_project", "P0002"));
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.find("翠湖苑") != null));
        // the buildings are the caller's project's, not the first project's
        assertNotNull(d.find("A座1单元3层"));
        assertNotNull(d.find("301"));
    }
}
