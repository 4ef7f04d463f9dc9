/*
 * Drives the delegated quality-task list through an AppDriver. setUp opens quality control and the
 * task list and waits for its two rows. The test then places a repair order from the first task
 * and checks both the list and the stored LitePal record afterwards. A fresh driver is made for
 * each test and stopped in tearDown.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** G5 Q2: delegated quality tasks: a past plan end closes a task; an order finishes one. */
@RunWith(RobolectricTestRunner.class)
public class TaskAgentsActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
        d.tap("工作代办");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void orderFinishesATaskAndAPastOneIsClosed() {
        // Row 1 is the task whose plan end has passed: its text ends with the closed label. Row 0
        // still ends with its three action labels.
        assertTrue(d.rows("qpi_list").get(1).endsWith("关闭"));
        assertTrue(d.rows("qpi_list").get(0).endsWith("完成 | 整改 | 下单"));
        d.tap("下单");
        assertTrue(d.top() instanceof StartRepairActivity);
        // Choosing the order location first raises a property-data sync prompt. The house list
        // only appears after that prompt is confirmed.
        d.tap("rl_order_layout");
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.find("阳光花园") != null));
        d.tap("taldarex_house_sure");
        d.tap("warranty_type");
        assertTrue(d.waitFor(3000, () -> d.find("漏水") != null));
        d.tap("漏水");
        d.type("taldarex_start_repair_content", "电梯厅地面渗水");
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("taldarex_start_repair_submit");
        // Submitting returns to the task list, which must again hold two rows, so the task stays
        // listed rather than being removed.
        assertTrue(d.waitFor(3000, () -> d.top() instanceof TaskAgentsActivity && d.rows("qpi_list").size() == 2));
        assertEquals("下单完成", d.lastToast());
        assertFalse(d.rows("qpi_list").get(0).contains("下单"));
        // The stored task takes the typed repair content as its check content, and its state is
        // checked as "3".
        QualityAgencyInfo done = DataSupport.where("pk_bill = 'QA0001'").findFirst(QualityAgencyInfo.class);
        assertEquals("3", done.getState());
        assertEquals("电梯厅地面渗水", done.getCheckContent());
    }
}
