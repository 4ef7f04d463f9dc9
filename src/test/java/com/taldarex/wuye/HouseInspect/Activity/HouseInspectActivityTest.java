/*
 * Walks a house inspection as wangwu, starting from HouseWaitCheckActivity opened with a PkHouse
 * extra. Starting or continuing the inspection leads to HouseInspectActivity. Reporting a problem
 * on an item opens UploadHouseProblemActivity, whose form is checked field by field and saved on
 * the phone as a LitePal RoomLocationDetailBean. The next page takes a signature, after which the
 * house either passes to HousePayActivity or has its problems uploaded as reform bills; both
 * outcomes are checked in the driver's server data. An item that already has a bill can neither
 * pass nor be reported.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Start an inspection, record a problem offline; the customer signs, then pass or upload. */
@RunWith(RobolectricTestRunner.class)
public class HouseInspectActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void startRecordAProblemThenUploadItAsABill() {
        // H0201 is already claimed (已申领), so the start button is offered; the wait lets the house
        // status load before the tap.
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0201"));
        d.waitFor(3000, () -> "已申领".equals(d.text("house_type")));
        d.tap("taldarex_house_start");
        assertTrue(d.describe(), d.waitFor(3000, () -> "房间号:1栋1单元201".equals(d.text("tv_house_num"))));
        assertTrue(d.top() instanceof HouseInspectActivity);
        d.row("recycler_house_object", 0, false);
        d.tap("problem_recheck");
        assertTrue(d.top() instanceof UploadHouseProblemActivity);
        // Saving with an empty description is refused before any other field is looked at.
        d.tap("taldarex_right_title");
        assertEquals("问题描述不能为空", d.lastToast());
        d.type("et_input_description", "客厅东墙空鼓");
        d.tap("rb_b");
        d.tap("tv_company_name");
        d.waitFor(3000, () -> d.rows("recycler_list").size() == 2);
        d.row("recycler_list", 0, false);
        assertEquals("华建装饰公司", d.text("tv_company_name"));
        // Adds one photo through the chooser's first entry and the camera screen; the saved bean
        // later holds exactly this one image path.
        d.tap("take_photo_grid_img");
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.tap("taldarex_right_title");
        assertTrue(d.describe(), d.top() instanceof HouseInspectActivity);
        // The problem is kept on the phone first: the bean for check project CP01 is flagged as
        // having a local bill before anything is uploaded.
        RoomLocationDetailBean saved = DataSupport.where("PkCheckProject = ?", "CP01").findFirst(RoomLocationDetailBean.class);
        assertTrue(saved.getExistsLocalFormBill());
        assertEquals(1, saved.getImagePath().size());

        d.tap("btn_next_page");
        d.waitFor(2000, () -> d.top() instanceof SignatureActivity);
        d.sign("signature_pad");
        d.tap("taldarex_user_sign_submit");
        assertEquals("签名已保存", d.lastToast());
        // The upload relies on the signature saved just above. The new bill lands at index 3 of
        // reformBills, carrying the typed content and the house key.
        d.tap("btn_upload_problem");
        assertTrue(d.waitFor(3000, () -> "上传成功".equals(d.lastToast())));
        JsonObject bill = d.server.data.getAsJsonArray("reformBills").get(3).getAsJsonObject();
        assertEquals("客厅东墙空鼓", bill.get("Content").getAsString());
        assertEquals("H0201", bill.get("Pk_house").getAsString());
    }

    @Test
    public void signedHouseWithoutProblemsPassesAndGoesToDelivery() {
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0202"));
        d.waitFor(3000, () -> "已开始".equals(d.text("house_type")));
        d.tap("taldarex_house_order_check");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectActivity && d.find("tv_house_num") != null));
        d.tap("btn_next_page");
        d.waitFor(2000, () -> d.find("btn_inspect_house") != null);
        // Passing before signing is refused with 请签名并确认. After signing, the same tap passes the
        // house, sets the fourth inspectHouses entry to State 6 and opens delivery.
        d.tap("btn_inspect_house");
        assertEquals("请签名并确认", d.lastToast());
        d.sign("signature_pad");
        d.tap("taldarex_user_sign_submit");
        d.tap("btn_inspect_house");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HousePayActivity));
        assertEquals("6", d.server.data.getAsJsonArray("inspectHouses").get(3).getAsJsonObject().get("State").getAsString());
    }

    @Test
    public void problemFormAsksForCategoryThenPhoto() {
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0202"));
        d.waitFor(3000, () -> "已开始".equals(d.text("house_type")));
        d.tap("taldarex_house_order_check");
        d.waitFor(3000, () -> d.top() instanceof HouseInspectActivity && d.find("tv_house_num") != null);
        d.row("recycler_house_object", 0, false);
        d.tap("problem_recheck");
        d.type("et_input_description", "墙面开裂");
        // the item's own severity is preselected
        assertTrue(((android.widget.RadioButton) d.require("rb_b")).isChecked());
        // With the severity already set, the missing field reported next is the responsible
        // category, and after that the photo; the form stays open after each refusal.
        d.tap("taldarex_right_title");
        assertEquals("责任类别不能为空", d.lastToast());
        d.tap("tv_company_name");
        d.waitFor(3000, () -> d.rows("recycler_list").size() == 2);
        d.row("recycler_list", 1, false);
        d.tap("taldarex_right_title");
        assertEquals("图片不能为空", d.lastToast());
        assertTrue(d.top() instanceof UploadHouseProblemActivity);
    }

    @Test
    public void itemWithABillCanNeitherPassNorBeReported() {
        d.start(new Intent(d.app, HouseWaitCheckActivity.class).putExtra("PkHouse", "H0301"));
        d.waitFor(3000, () -> "待整改".equals(d.text("house_type")));
        d.tap("taldarex_house_order_check");
        d.waitFor(3000, () -> d.top() instanceof HouseInspectActivity && d.find("tv_house_num") != null);
        d.row("recycler_house_object", 0, false);
        // H0301 is in 待整改 and its first item already has a bill. Passing therefore gives a toast,
        // and reporting does not leave HouseInspectActivity.
        d.tap("problem_pass");
        assertEquals("当前验房项目存在已有整改!", d.lastToast());
        d.tap("problem_recheck");
        assertTrue(d.top() instanceof HouseInspectActivity);
    }
}
