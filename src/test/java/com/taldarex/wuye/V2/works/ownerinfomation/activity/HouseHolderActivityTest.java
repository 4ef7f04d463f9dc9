/*
 * Drives the house-holder screen through AppDriver the way a user would. Each test signs in as
 * wangwu and opens the third tile of the main grid, and most tests then call pickHouse to load
 * house 101 with its owner 王建国. Assertions read widget text, toasts, recorded external intents and
 * the JSON in d.server.data, so an edit saved through the screen is checked where it lands on the
 * server side. tearDown stops AppDriver after each test, so the next test builds a fresh one.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A house's owner and tenant, editing the mobile, contacts, repair orders and arrears. */
@RunWith(RobolectricTestRunner.class)
public class HouseHolderActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
        // Index 2 is the third tile; the instanceof check right after fails at once if the grid
        // order changes and a different screen opens.
        d.row("main_fragment_grid", 2, false);
        assertTrue(d.top() instanceof HouseHolderActivity);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Picks the first house of the synced house list: 阳光花园 1栋 101. */
    private void pickHouse() {
        d.tap("taldarex_infor_house_image");
        // The waitFor results in this helper are not asserted, so if the 确定 prompt or house 101
        // never appears within 3000 ms, the owner-name assertion at the end is what fails.
        d.waitFor(3000, () -> d.find("确定") != null);
        d.tap("确定");
        d.waitFor(3000, () -> d.find("101") != null);
        d.tap("taldarex_house_sure");
        // d.describe() is passed as the assertion message, so a timeout reports the screen state
        // rather than a bare false.
        assertTrue(d.describe(), d.waitFor(3000, () -> "王建国".equals(d.text("taldarex_infor_holder_name"))));
    }

    private JsonObject client(int i) {
        // Returns entry i of the clients array in the server-side JSON, so a test can check what
        // an edit actually stored.
        return d.server.data.getAsJsonArray("clients").get(i).getAsJsonObject();
    }

    @Test
    public void pickAHouseThenSeeItsOwnerAndTenant() {
        // The contacts row is tapped before any house is chosen, which must only toast 请先选择房屋;
        // pickHouse runs after it on purpose.
        d.tap("taldarex_ll_holder_contacter");
        assertEquals("请先选择房屋", d.lastToast());
        pickHouse();
        assertEquals("13900000001", d.text("taldarex_infor_holder_phone"));
        // The picked house has 1 unfinished repair order out of 3 in total.
        assertEquals("1", d.text("taldarex_infor_order_nofinish"));
        assertEquals("3", d.text("taldarex_infor_order_allOrder"));
        // Switching the radio to the tenant swaps the holder fields, so the phone icon then dials
        // the tenant's 13900000002 instead of the owner's 13900000001.
        d.tap("taldarex_infor_house_radio_visitor");
        assertEquals("赵丽", d.text("taldarex_infor_holder_name"));
        d.tap("taldarex_infor_holder_phone_img");
        // The last recorded external intent is read, because earlier intents may already be in the
        // list.
        assertEquals("tel:13900000002", d.external.get(d.external.size() - 1).intent.getData().toString());
    }

    @Test
    public void editTheMobileRefusesAShortNumber() {
        pickHouse();
        // The right title button is tapped once before typing and once to save, and the pair is
        // repeated after the refused attempt.
        d.tap("taldarex_right_title");
        // 1391234 has only 7 digits, while the accepted 13912345678 has 11, so this save is
        // refused.
        d.type("taldarex_infor_holder_phone", "1391234");
        d.tap("taldarex_right_title");
        assertEquals("填写的手机号不正确!", d.lastToast());
        d.tap("taldarex_right_title");
        d.type("taldarex_infor_holder_phone", "13912345678");
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "修改成功".equals(d.lastToast())));
        // client(0) is the owner's record, so the new number is checked on the server and not only
        // on screen.
        assertEquals("13912345678", client(0).get("cellphone").getAsString());
    }

    @Test
    public void aHouseWithoutHoldersNeitherShowsNorEditsThePreviousOwner() {
        pickHouse();
        d.tap("taldarex_infor_house_image");
        d.waitFor(3000, () -> d.find("taldarex_house_sure") != null);
        // Searching 201 in the house picker selects a house that has no holders in the synced
        // data.
        d.tap("taldarex_right_title");
        d.type("taldarex_search_edit", "201");
        d.tap("taldarex_search_btn");
        d.row("house_info_list", 0, false);
        d.tap("taldarex_house_sure");
        d.settle(1000);
        // An empty owner name shows that the details of the previous house were cleared.
        assertEquals("", d.text("taldarex_infor_holder_name"));
        d.tap("taldarex_right_title");
        d.type("taldarex_infor_holder_phone", "13912345678");
        d.tap("taldarex_right_title");
        d.settle(1000);
        // The owner of house 101 keeps 13900000001, so editing while no holder is loaded does not
        // write to the earlier client.
        assertEquals("13900000001", client(0).get("cellphone").getAsString());
    }

    @Test
    public void addEditAndDeleteContacts() {
        pickHouse();
        d.tap("taldarex_ll_holder_contacter");
        // One contact exists before a new one is added, so the count should go from 1 to 2.
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof ContactorListActivity && d.rows("taldarex_contactor_list").size() == 1));
        d.tap("taldarex_right_title");
        d.type("name_tv", "王小明");
        d.tap("taldarex_right_title");
        // Saving without a relation is refused, so the relation dialog is opened and its default
        // choice, 配偶, is confirmed.
        assertEquals("请选择关系", d.lastToast());
        d.tap("btn_select_relation");
        d.tap("确定");
        assertEquals("配偶", d.text("relation_tv"));
        d.type("phone_tv", "13711112222");
        d.type("homePhone_tv", "010-6666888");
        d.tap("taldarex_right_title");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof ContactorListActivity && d.rows("taldarex_contactor_list").size() == 2));
        // Row 1 is the contact just added; editing its phone and saving updates guests[1].mobile
        // on the server.
        d.row("taldarex_contactor_list", 1, false);
        d.type("phone_tv", "13733334444");
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof ContactorListActivity));
        assertEquals("13733334444", d.server.data.getAsJsonArray("guests").get(1).getAsJsonObject().get("mobile").getAsString());
        // Passing true for row 0 leads to a 确定 confirmation that deletes the first contact,
        // leaving one row on screen and one guest on the server.
        d.row("taldarex_contactor_list", 0, true);
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> "删除联系人成功".equals(d.lastToast())));
        assertEquals(1, d.rows("taldarex_contactor_list").size());
        assertEquals(1, d.server.data.getAsJsonArray("guests").size());
    }

    @Test
    public void repairOrdersOpenTheirDetailAndArrearsAddUp() {
        pickHouse();
        // The unfinished-orders indicator lists the single order 卫生间漏水, and tapping its row opens
        // the work-order detail.
        d.tap("taldarex_ll_order_indicator_nofinish");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseOrderListActivity && d.find("卫生间漏水") != null));
        assertEquals(1, d.rows("taldarex_infor_holder_order_list").size());
        d.row("taldarex_infor_holder_order_list", 0, false);
        assertTrue(d.top() instanceof WorkOrderDetailActivity);
        assertTrue(d.waitFor(3000, () -> "卫生间漏水".equals(d.text("work_detail_content"))));
        // The two closeTop calls leave the detail and then the order list, before the list is
        // started again directly with extras.
        d.closeTop();
        d.closeTop();
        // Started with titleName "0", house H0101 and client C001, the order list must show a 物业费
        // row with the amount 398.50.
        d.start(new Intent(d.app, HouseOrderListActivity.class).putExtra("titleName", "0")
                .putExtra("titlePkHouse", "H0101").putExtra("pk_client", "C001"));
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("物业费") != null && d.find("398.50") != null));
    }
}
