/*
 * Covers the quality repair-order list opened from 品质工单 on the quality-control screen. The list
 * first shows undone orders. Choosing the first entry of the done-state spinner reloads it with
 * done orders, 加载更多 reports that no further page exists, and tapping a row opens the work-order
 * detail. The second test switches the period spinner to its fourth entry and checks that 电梯厅灯不亮
 * does not appear.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 Q5: quality repair orders, by done state and period, to the work-order detail. */
@RunWith(RobolectricTestRunner.class)
public class MaintainQualityActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
        d.tap("品质工单");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void listsUndoneOrdersThenDoneOnesAndOpensOne() {
        // Three rows are expected at first, with 大堂地面破损 in row 1.
        assertTrue(d.waitFor(3000, () -> d.rows("maintain_quality_list").size() == 3));
        assertTrue(d.rows("maintain_quality_list").get(1).contains("大堂地面破损"));
        d.tap("maintain_quality_submit_state");
        // Entry 0 of the state spinner reloads the list, and row 1 then shows the done order
        // 单元门闭门器失灵.
        d.row("nice_spinner_list", 0, false);
        assertTrue(d.waitFor(3000, () -> d.rows("maintain_quality_list").get(1).contains("单元门闭门器失灵")));
        d.tap("加载更多");
        // The done orders fit on one page, so asking for more only toasts.
        assertEquals("没有下一页内容了", d.lastToast());
        d.row("maintain_quality_list", 1, false);
        assertTrue(d.top() instanceof WorkOrderDetailActivity);
        assertTrue(d.waitFor(3000, () -> "单元门闭门器失灵".equals(d.text("work_detail_content"))));
    }

    @Test
    public void olderOrdersShowOnlyInTheirPeriod() {
        assertTrue(d.waitFor(3000, () -> d.rows("maintain_quality_list").size() == 3));
        d.tap("maintain_quality_time_type");
        d.row("nice_spinner_list", 3, false);
        // A fixed settle replaces polling here, because the expected count, 3, equals the count
        // before the period changed.
        d.settle(500);
        assertEquals(3, d.rows("maintain_quality_list").size());
        assertTrue(d.rows("maintain_quality_list").stream().noneMatch(r -> r.contains("电梯厅灯不亮")));
    }
}
