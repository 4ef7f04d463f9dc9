package com.taldarex.wuye.V2.works.enertgymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingProjectBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** G5 M2: the building's meter grid; an unread house is read (a blank save refused), signed and submitted; a read one shows its detail. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingManagerActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        // Closes the screens so the shared house and holder managers drop them as observers.
        d.finishAll();
        d.stop();
    }

    @Test
    public void gridReadsSignsAndSubmitsAHouseAndShowsAReadOneInDetail() {
        d.openModule("app_0073");
        assertTrue(d.top() instanceof MeterReadingManagerActivity);
        // A new user has no houses cached yet: the screen offers to download them.
        assertTrue(d.waitFor(10000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.describe(), d.waitFor(10000, () -> d.find("102") != null));
        d.tap("102");
        assertTrue(d.top() instanceof MeterReadingEditActivity);
        d.tap("save_btn");
        assertEquals("每个抄表都要填写抄表数", d.lastToast());
        // A finger on the field: the row's adapter takes the position on touch-up and the text on focus.
        android.view.View field = d.find("input_degree_tv");
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        d.type("input_degree_tv", "1003.5");
        d.tap("add_new_picture");
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("save_btn");
        assertEquals("请签字再保存", d.lastToast());
        d.tap("sign_image");
        d.sign("signature_pad");
        d.tap("taldarex_user_sign_submit");
        d.tap("save_btn");
        assertTrue(d.top() instanceof MeterReadingManagerActivity);
        assertEquals("待提交(1)", d.text("upload_num"));
        // a missing signature file stops the whole submit, and the house stays pending
        File sign = new File(DataSupport.where("meterStatus = ?", "1").findFirst(HouseListVOsBean.class).getSign());
        File aside = new File(sign.getPath() + ".aside");
        assertTrue(sign.renameTo(aside));
        d.tap("taldarex_right_title");
        assertEquals("照片或签名文件不存在，无法提交", d.lastToast());
        assertEquals(0, d.server.received("/LsInterfaceServer/xingguang/meter/submitMeter").size());
        assertEquals("待提交(1)", d.text("upload_num"));
        assertTrue(aside.renameTo(sign));
        d.tap("taldarex_right_title");
        assertTrue(d.describe(), d.waitFor(5000, () -> "提交成功,正在同步".equals(d.lastToast())));
        JsonObject meter = d.server.data.getAsJsonArray("gridMeterHouses").get(1).getAsJsonObject()
                .getAsJsonArray("meters").get(0).getAsJsonObject();
        assertEquals("1003.5", meter.get("curdegree").getAsString());
        assertTrue(d.waitFor(5000, () -> "3".equals(d.text("alreadyNum_tv"))));
        d.find("101").performLongClick();
        d.settle(300);
        assertTrue(d.top() instanceof MeterReadingDetailActivity);
        assertEquals("王建国", d.text("tenant_tv"));
    }

    @Test
    public void aCachedGridOfAProjectNotTheUsersLoadsTheFirstProject() {
        d.openModule("app_0073");
        assertTrue(d.waitFor(10000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(10000, () -> d.find("102") != null));
        d.closeTop();
        // The cached grid is of a project this user doesn't have (as after another user read meters here).
        ContentValues other = new ContentValues();
        other.put("pk_project", "P9999");
        DataSupport.updateAll(MeterReadingProjectBean.class, other);
        d.openModule("app_0073");
        assertTrue(d.describe(), d.waitFor(10000, () -> d.find("102") != null));
    }
}
