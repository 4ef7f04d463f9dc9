/*
 * Checks the home work tab after login. The counters and greeting come from the server, and the
 * module grid is built from the user's grants. It also covers the pool of orders on offer and
 * where each grid cell leads. Each test logs in itself because the users differ: zhangsan has many
 * modules and lisi has three. Grid rows are read as cell labels, so positions 0, 1, 2 and 7 depend
 * on the order in which the granted modules come back.
 */
package com.taldarex.wuye.V2.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Activity.OperaMainActivity;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseHolderActivity;
import com.taldarex.wuye.system.SpUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home work tab, and a module opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainWorkFragmentTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void homeTabShowsCountersAndTheGrantedModules() {
        d.loginAs("WY1001", "zhangsan", "123456");
        // waitFor polls because the counters fill in from a request made after login.
        assertTrue(d.waitFor(3000, () -> "3单".equals(d.text("tv_work_num"))));
        assertEquals("2", d.text("main_fragment_daiban_count"));
        assertEquals("1", d.text("main_fragment_shenpi_count"));
        assertEquals("欢迎你,张三~", d.text("name_tv"));
        List<String> grid = d.rows("main_fragment_grid");
        // ten granted modules: the self-repair grant becomes a flag, seven show, then "更多"
        assertEquals(8, grid.size());
        assertEquals("设备档案", grid.get(0));
        assertEquals("更多", grid.get(7));
        // The grant is read back from the app's config store under can_repair_self rather than
        // from the grid.
        assertEquals("1", SpUtils.readStrConfig("can_repair_self", d.app));
    }

    @Test
    public void poolListsTheOrdersOnOfferAndOpensOne() {
        d.loginAs("WY1001", "zhangsan", "123456");
        // Opens the pool of orders on offer, whose list holds three rows from the server data.
        d.tap("step_ahead_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("work_orders_list").size() == 3));
        // Each row joins the order code and the floor with " | ".
        assertEquals("工单：WB0101 | 楼层：B01F2", d.rows("work_orders_list").get(0));
        d.row("work_orders_list", 0, false);
        assertTrue(d.waitFor(3000, () -> "走廊灯不亮".equals(d.text("work_detail_content"))));
    }

    @Test
    public void fewModulesShowWithoutMore() {
        d.loginAs("WY1001", "lisi", "654321");
        // With only three grants no 更多 cell is added, and the list is compared in order.
        assertEquals(List.of("访客", "环境监测", "公告"), d.rows("main_fragment_grid"));
        assertEquals("0单", d.text("tv_work_num"));
    }

    @Test
    public void moduleOpensItsScreenOrAsksToSignIn() {
        d.loginAs("WY1001", "zhangsan", "123456");
        d.row("main_fragment_grid", 0, false);
        assertEquals(EquipmentInformationActivity.class, d.top().getClass());
        // closeTop finishes the opened screen so the next row tap lands on the grid again.
        d.closeTop();
        d.row("main_fragment_grid", 1, false);
        assertEquals(HouseHolderActivity.class, d.top().getClass());
        d.closeTop();
        // Cell 7 is 更多 (see the first test), which opens the full module screen.
        d.row("main_fragment_grid", 7, false);
        assertEquals(OperaMainActivity.class, d.top().getClass());
    }

    @Test
    public void signInGatedModuleOnlyToasts() {
        d.loginAs("WY1001", "zhangsan", "123456");
        assertEquals("能耗抄表", d.rows("main_fragment_grid").get(2));
        // This user has not signed in today, so the meter module only toasts and MainActivity
        // stays on top.
        d.row("main_fragment_grid", 2, false);
        assertEquals("请先签到", d.lastToast());
        assertTrue(d.top() instanceof MainActivity);
    }
}
