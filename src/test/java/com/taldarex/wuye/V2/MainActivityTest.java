/*
 * Tests the main shell after login: the start-up queries, tab switching, the "more" popup and the
 * double back that ends the app. setUp logs in, so every test starts with MainActivity on top.
 */
package com.taldarex.wuye.V2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.taldarex.wuye.Activity.Work.RepairOrderListActivity;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.works.workorders.OfflineWorkOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main shell, its start-up queries and the double back that ends the app; the "more" popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void startUpQueriesAndTabs() {
        assertEquals(MainActivity.class, d.top().getClass());
        // The waitFor result is ignored; the assertion after it checks that the start-up query has
        // set the static quality to 60.
        d.waitFor(2000, () -> ImageCacheUtils.quality == 60);
        assertEquals(60, ImageCacheUtils.quality);
        // The location-cycle query carries the logged-in user's id, and the latest-version query
        // carries the package name as osflag.
        assertEquals("U0001", d.server.received("/LsInterfaceServer/phoneServer/querylocationcycle").get(0).param("UserId"));
        assertEquals("com.taldarex.wuye", d.server.received("/LsInterfaceServer/lsServer/queryLatestApk").get(0).param("osflag"));

        ViewPager pager = (ViewPager) d.require("main_tab_pager");
        d.tap("main_mine_layout");
        // The mine tab is page 3 of the pager, messages page 1 and works page 0.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("所属组织：阳光花园项目部", d.text("main_contacts_person_project"));
        d.tap("main_message_layout");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(d.rows("recyclerView").get(0).startsWith("工单通知"));
        d.tap("main_works_layout");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceOnTheHomeScreenEndsTheApp() {
        d.back();
        // The first back only shows a hint and keeps MainActivity on top; the second ends the app,
        // leaving no activity.
        assertEquals("再按一次退出程序", d.lastToast());
        assertEquals(MainActivity.class, d.top().getClass());
        d.back();
        assertTrue(d.activities().isEmpty());
    }

    @Test
    public void morePopupOpensItsThreeScreens() {
        d.tap("main_more_imageview");
        assertNotNull(d.openPopup());
        d.tap("报修");
        assertEquals(StartRepairActivity.class, d.top().getClass());
        // Opened from the popup, the repair screen gets "0" as its FROM extra.
        assertEquals("0", d.top().getIntent().getStringExtra("FROM"));
        // Each screen is closed before the popup is opened again for the next entry.
        d.closeTop();
        d.tap("main_more_imageview");
        d.tap("维修");
        assertEquals(RepairOrderListActivity.class, d.top().getClass());
        d.closeTop();
        d.tap("main_more_imageview");
        d.tap("离线工单");
        assertEquals(OfflineWorkOrderActivity.class, d.top().getClass());
    }
}
