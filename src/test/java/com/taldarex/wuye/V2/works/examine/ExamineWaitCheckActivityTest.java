/*
 * Walks the pending examination flow: download today's order, go down to its standard parameters,
 * mark each one, and upload. setUp logs in, signs in and opens the module, so every test starts at
 * the examination dashboard. Another test checks that a long press on the photo grid's add cell
 * leaves the screen alone. A third checks that a back-fill date later than today is refused.
 */
package com.taldarex.wuye.V2.works.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.examine.activity.ExamineOrderDetailActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineStandardDetailActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineStandardItemActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineWaitCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** G5 E2: download the day's examination, check each parameter, upload. */
@RunWith(RobolectricTestRunner.class)
public class ExamineWaitCheckActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.signInToday();
        d.openModule("app_0033");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Opens the parameter at row n and asserts that the item screen is on top; both callers pass
     * 0.
     */
    private void openFirstParameter(int n) {
        d.row("examine_standard_dataLv", n, false);
        assertTrue(d.top() instanceof ExamineStandardItemActivity);
    }

    @Test
    public void checkEveryParameterAndUpload() {
        d.tap("taldarex_examine_wait_check");
        assertTrue(d.top() instanceof ExamineWaitCheckActivity);
        // The order list fills from the download and holds one order.
        assertTrue(d.waitFor(3000, () -> d.rows("examine_wait_dataList").size() == 1));
        assertTrue(d.rows("examine_wait_dataList").get(0).startsWith("会所保洁查验"));
        d.row("examine_wait_dataList", 0, false);
        assertTrue(d.top() instanceof ExamineOrderDetailActivity);
        d.row("examine_detail_dataLv", 0, false);
        assertTrue(d.top() instanceof ExamineStandardDetailActivity);
        // The standard has two parameters, 台面整洁 and 绿植摆放.
        assertTrue(d.waitFor(2000, () -> d.rows("examine_standard_dataLv").size() == 2));

        openFirstParameter(0);
        // Marking a parameter as failing makes a description required, so the first save is
        // refused.
        d.tap("act_examine_standard_false");
        d.tap("act_examine_standard_save");
        assertEquals("内容不可为空", d.lastToast());
        d.type("act_examine_standard_item_describe", "前台台面有灰尘和杂物");
        // Row 0 of the photo grid is the add cell, which offers 拍照 and then the camera.
        d.row("act_examine_standard_photo", 0, false);
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("act_examine_standard_save");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof ExamineStandardDetailActivity));
        // 全部完成 fills the parameter never opened, which has no photos stored
        d.tap("taldarex_right_title");
        // Each row shows a parameter with its result: the edited one failing, and the one filled
        // by 全部完成 passing.
        assertTrue(d.waitFor(2000, () -> d.rows("examine_standard_dataLv").equals(java.util.List.of("台面整洁 | 不合格", "绿植摆放 | 合格"))));

        // Two backs return through the order detail to the pending list.
        d.back();
        d.back();
        assertTrue(d.top() instanceof ExamineWaitCheckActivity);
        // The row's state ends with 2.未达标 because one parameter failed.
        assertTrue(d.rows("examine_wait_dataList").get(0).endsWith("2.未达标"));
        // The right title button uploads the pending orders, and success empties the list.
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "提交成功".equals(d.lastToast())));
        assertTrue(d.rows("examine_wait_dataList").isEmpty());
        StandInServer.Received upload = d.server.received("/LsInterfaceServer/phoneServer/ExamineUpload").get(0);
        String order = upload.param("ExamineOrder");
        // The order goes up as a JSON string param. It must hold one failing result (RtSON N) with
        // its description and one passing result (Y).
        assertTrue(order, order.contains("\"RtSON\":\"N\"") && order.contains("前台台面有灰尘和杂物") && order.contains("\"RtSON\":\"Y\""));
        // Only the single photo taken is sent, since the parameter filled in bulk has none.
        assertEquals(1, upload.files().size());
    }

    @Test
    public void longPressOnTheAddCellKeepsTheScreen() {
        d.tap("taldarex_examine_wait_check");
        assertTrue(d.waitFor(3000, () -> d.rows("examine_wait_dataList").size() == 1));
        d.row("examine_wait_dataList", 0, false);
        d.row("examine_detail_dataLv", 0, false);
        assertTrue(d.waitFor(2000, () -> d.rows("examine_standard_dataLv").size() == 2));
        openFirstParameter(0);
        // true asks for a long press on row 0, the add cell. The screen must stay, and the grid
        // must keep only that cell.
        d.row("act_examine_standard_photo", 0, true);
        assertTrue(d.top() instanceof ExamineStandardItemActivity);
        assertEquals(1, d.rows("act_examine_standard_photo").size());
    }

    @Test
    public void backFillRefusesAFutureDay() {
        d.tap("taldarex_examine_bulu");
        // openDialog returns the dialog now showing, cast here to the date picker.
        DatePickerDialog picker = (DatePickerDialog) d.openDialog();
        // DatePickerDialog months are zero-based, so (2999, 0, 1) is 1 January 2999, shown as
        // 2999-01-01.
        picker.updateDate(2999, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle(300);
        // The title takes the chosen date first, and the refusal arrives afterwards as a toast.
        assertEquals("补录查验 2999-01-01", d.text("taldarex_public_title_text"));
        assertTrue(d.waitFor(3000, () -> "补录日期不能晚于今天".equals(d.lastToast())));
    }
}
