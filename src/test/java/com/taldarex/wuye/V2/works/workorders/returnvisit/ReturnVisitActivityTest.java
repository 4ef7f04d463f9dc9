/*
 * Opens the return-visit module (app_0038) after login and submits visits against a bill number. A
 * full visit with a photo takes the app back to MainActivity and is recorded in the first work
 * bill's visits in the server data. An empty or unknown bill number is refused with a toast, and
 * the screen stays open.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Submit a return visit (app_0038). */
@RunWith(RobolectricTestRunner.class)
public class ReturnVisitActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0038");
        assertTrue(d.top() instanceof ReturnVisitActivity);
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    @Test
    public void visitWithPhotoIsRecordedOnTheBill() {
        d.type("return_visit_bill", "WX202612010001");
        // timely_2 picks the option read back as Timely "2"; VisitWay and Satisfied are not set by
        // the test, so the values checked are the ones the form opens with.
        d.tap("return_visit_timely_2");
        d.type("return_visit_content", "已修好，业主满意");
        d.tap("return_visit_photo");
        d.tap("camera_take_photo");
        // The photo button's text changes once the camera has taken a picture, and that is what
        // sets pic to true in the recorded visit.
        assertEquals("已拍照", d.text("return_visit_photo"));
        d.tap("return_visit_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof MainActivity));
        assertEquals("回访提交成功", d.lastToast());
        JsonObject visit = d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject().getAsJsonArray("visits").get(0).getAsJsonObject();
        assertEquals("电话", visit.get("VisitWay").getAsString());
        assertEquals("1", visit.get("Satisfied").getAsString());
        assertEquals("2", visit.get("Timely").getAsString());
        assertTrue(visit.get("pic").getAsBoolean());
    }

    @Test
    public void missingOrUnknownBillIsRefused() {
        d.tap("return_visit_submit");
        // The empty-number check answers at once, so there is no wait; the unknown number needs
        // the server's answer and is waited for.
        assertEquals("请输入工单号", d.lastToast());
        d.type("return_visit_bill", "WX404");
        d.tap("return_visit_submit");
        assertTrue(d.waitFor(3000, () -> "工单不存在".equals(d.lastToast())));
        assertTrue(d.top() instanceof ReturnVisitActivity);
    }
}
