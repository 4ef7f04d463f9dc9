/*
 * Drives the work-reporting module through the app driver. Each test logs in as the same user and
 * opens the module in setUp, then taps, types and waits on views by id, and checks toasts, list
 * rows and the requests the server recorded. The first test follows one report from creation to
 * the submitted tab. Creation is refused until a location arrives, and completion is refused until
 * an end time is chosen. The second test checks the state tabs and that an empty content is
 * refused before any request goes out. tearDown stops the driver after each test.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Work reporting (app_0085). */
@RunWith(RobolectricTestRunner.class)
public class WorkReportingTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        AppDriver.noFixYet();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0085");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void startWithPhotoThenSubmitAndReadTheDetail() {
        assertTrue(d.top() instanceof WorkReportingListActivity);
        // The default list starts with one row from the server, and the add below must bring it to
        // two, as checked after submitting.
        assertEquals(1, d.rows("recyclerView").size());
        d.tap("btn_add_work_reporting");
        d.type("work_content_tv", "清理3栋地下车库");
        d.tap("submit");
        // no location yet
        assertEquals("请刷新定位", d.lastToast());
        // The fed address must match the workposition sent to the server and the text shown on the
        // detail screen, so the same string is used in all three places.
        LocationClient.feedLocation(39.9, 116.4, "阳光花园3栋");
        // settle gives the location callback time to reach the screen before the photo and the
        // submit.
        d.settle(200);
        d.tap("add_new_picture");
        // Picks the first entry of the picture dialog, which leads to the camera screen tapped
        // next.
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.tap("submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkReportingListActivity && d.rows("recyclerView").size() == 2));
        assertEquals("添加成功", d.lastToast());
        StandInServer.Received add = d.server.received("/LsInterfaceServer/workreport/addworkreport").get(0);
        assertEquals("阳光花园3栋", add.param("workposition"));
        // The photo goes up as a multipart file under the billdoc key, alongside the form params.
        assertTrue(add.files().containsKey("billdoc"));

        // Opens row 0, the report just added and not yet submitted, to complete it.
        d.row("recyclerView", 0, false);
        assertTrue(d.waitFor(2000, () -> "阳光花园3栋".equals(d.text("location_info_tv"))));
        assertEquals(1, d.rows("recyclerView").size());
        d.tap("submit");
        // Completion needs an end time, so this submit is refused with a toast and nothing is
        // sent.
        assertEquals("请选择结束时间", d.lastToast());
        d.tap("btn_time_layout");
        // Confirms the time picker with its default value.
        d.tap("确定");
        d.type("remarks_tv", "已清理完毕");
        d.tap("submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkReportingListActivity));
        assertEquals("提交成功", d.lastToast());
        // Switches to the submitted tab, whose first row must now be this report.
        d.tap("已提交");
        assertTrue(d.waitFor(2000, () -> d.rows("recyclerView").get(0).contains("清理3栋地下车库")));
        d.row("recyclerView", 0, false);
        assertTrue(d.waitFor(2000, () -> "已清理完毕".equals(d.text("remarks_tv"))));
        assertEquals("阳光花园项目部", d.text("project_tv"));
    }

    @Test
    public void tabsFilterByStateAndEmptyContentIsRefused() {
        d.tap("全部");
        assertTrue(d.waitFor(2000, () -> d.rows("recyclerView").size() == 2));
        List<String> rows = d.rows("recyclerView");
        assertTrue(rows.get(0).contains("未提交"));
        assertTrue(rows.get(1).contains("已提交"));
        d.tap("btn_add_work_reporting");
        d.tap("submit");
        assertEquals("请输入工作内容", d.lastToast());
        assertTrue(d.server.received("/LsInterfaceServer/workreport/addworkreport").isEmpty());
    }
}
