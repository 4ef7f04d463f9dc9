/*
 * Tests the examination module: the dashboard's count of my examinations, and the my-examinations
 * list with its state filter, point list and point detail. Both tests log in through setUp but
 * sign in themselves. The second test edits the server data before opening the module, so that one
 * point parameter carries a video URL with no file behind it.
 */
package com.taldarex.wuye.V2.works.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Personal.MineSteps;
import com.taldarex.wuye.V2.works.examine.activity.ExamineMyDetailActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineMyPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 E1 (examination dashboard) and E3 (my examinations). */
@RunWith(RobolectricTestRunner.class)
public class ExamineActivityTest {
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
    public void dashboardCountsMyExaminations() {
        d.signInToday();
        d.openModule("app_0033");
        // The project-number text ends with the count, 4, once the request returns.
        assertTrue(d.waitFor(3000, () -> d.text("taldarex_examine_project_number").endsWith("4")));
        d.tap("taldarex_examine_wait_check2");
        // This button only toasts that the feature is not implemented, and the dashboard stays on
        // top.
        assertEquals("此功能暂未实现", d.lastToast());
        assertTrue(d.top() instanceof ExamineActivity);
    }

    @Test
    public void myExaminationsFilterAndOpenPointDetail() {
        // MineSteps.row returns the examOrders row whose itemname matches. Editing it before
        // openModule lets the list request see the added videoPath.
        MineSteps.row(d, "examOrders", "itemname", "绿化养护查验").getAsJsonArray("point").get(0).getAsJsonObject()
                .getAsJsonArray("param").get(0).getAsJsonObject().addProperty("videoPath", d.server.baseUrl() + "/files/missing.mp4");
        d.signInToday();
        d.openModule("app_0033");
        d.tap("taldarex_examine_wait_check3");
        // With the default filter, one order is listed.
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_examine_my_order_list").size() == 1));
        assertTrue(d.rows("taldarex_examine_my_order_list").get(0).startsWith("大堂保洁查验"));
        d.tap("examine_my_state");
        // Choosing the 未达标 state and searching replaces the list, putting the failing order first.
        d.tap("未达标");
        d.tap("examine_my_search");
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_examine_my_order_list").get(0).startsWith("绿化养护查验")));
        d.row("taldarex_examine_my_order_list", 0, false);
        assertTrue(d.top() instanceof ExamineMyPointActivity);
        // The point name appears once the points have loaded.
        assertTrue(d.waitFor(3000, () -> d.find("中心花园") != null));
        d.row("examine_my_point_list", 0, false);
        assertTrue(d.top() instanceof ExamineMyDetailActivity);
        assertTrue(d.find("草坪过高") != null);
        // a video that fails to download is not played
        d.tap("examine_detail_item_video");
        assertTrue(d.waitFor(3000, () -> "下载失败".equals(d.lastToast())));
        // The failed download leaves the detail screen on top instead of opening a player.
        assertTrue(d.top() instanceof ExamineMyDetailActivity);
    }
}
