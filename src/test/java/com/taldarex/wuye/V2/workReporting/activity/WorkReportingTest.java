package com.taldarex.wuye.V2.workReporting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.query.PlanSupport;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** G2 J24: work reporting (app_0085). */
@RunWith(RobolectricTestRunner.class)
public class WorkReportingTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        AppDriver.noFixYet();
        PlanSupport.login(d, "zhangsan", "123456");
        PlanSupport.openModule(d, "app_0085");
    }

    @After
    public void tearDown() {
        d.stop();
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
