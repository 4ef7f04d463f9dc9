/*
 * Checks that a QPI standard can become a repair order. setUp opens QPI核查 and waits for the two
 * synced standards. The test opens the first standard's detail, orders from it, syncs the house
 * data when prompted, picks the house and the 漏水 type, and types the content. Submitting without a
 * photo is refused. After a photo is added, the list shows three rows with the new one marked 下单,
 * and LitePal holds a state 3 QualityCheckStdBean for STD001 carrying the typed content.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** G5 Q1: the synced QPI standards, one checked and turned into a repair order. */
@RunWith(RobolectricTestRunner.class)
public class QPIListActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void orderFromAStandardNeedsAPhotoAndShowsAsChecked() {
        d.row("qpi_list", 0, false);
        assertTrue(d.top() instanceof QualityTaskDetailActivity);
        assertTrue(d.find("现场查看大堂及电梯厅地面") != null);
        d.tap("下单");
        assertTrue(d.top() instanceof StartRepairActivity);
        d.tap("rl_order_layout");
        // The house field first asks for a house-data sync, and confirming it loads the list that
        // contains 阳光花园.
        assertTrue(d.waitFor(3000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.waitFor(3000, () -> d.find("阳光花园") != null));
        d.tap("taldarex_house_sure");
        d.tap("warranty_type");
        assertTrue(d.waitFor(3000, () -> d.find("漏水") != null));
        d.tap("漏水");
        d.type("taldarex_start_repair_content", "大堂地面积水");
        d.tap("taldarex_start_repair_submit");
        // A quality repair needs a photo, so the first submit only toasts 品质报修图片不能为空.
        assertEquals("品质报修图片不能为空", d.lastToast());
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("taldarex_start_repair_submit");
        // The list grows from 2 to 3 rows: the two standards plus the new checked record at the
        // top.
        assertTrue(d.waitFor(3000, () -> d.top() instanceof QPIListActivity && d.rows("qpi_list").size() == 3));
        assertTrue(d.rows("qpi_list").get(0).contains("下单"));
        // Passing true makes LitePal load the associated work-bill data eagerly, which
        // getQualityWorkBillDatas below needs.
        QualityCheckStdBean checked = DataSupport.where("state = '3'").findFirst(QualityCheckStdBean.class, true);
        assertEquals("STD001", checked.getPk_std());
        assertEquals("大堂地面积水", checked.getQualityWorkBillDatas().getContent());
    }
}
