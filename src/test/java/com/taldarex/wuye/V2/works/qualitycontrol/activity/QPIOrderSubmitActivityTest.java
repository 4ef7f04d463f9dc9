package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** G5 Q3 (completion form): a standard's check is kept as a new record; a delegated task is updated in place. */
@RunWith(RobolectricTestRunner.class)
public class QPIOrderSubmitActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void finishAStandardCheckWithTextProjectAndPhoto() {
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.row("qpi_list", 1, false);
        d.tap("taldarex_quality_qpi_list_finish");
        assertTrue(d.top() instanceof QPIOrderSubmitActivity);
        d.tap("qpi_order_submit");
        // Validation runs in order, so the empty-content toast comes before the missing-project
        // toast, and each is checked after filling only the earlier field.
        assertEquals("请填写核查内容", d.lastToast());
        d.type("quality_head_personal_input", "各楼层灯具完好");
        d.tap("qpi_order_submit");
        assertEquals("请选择项目", d.lastToast());
        d.tap("quality_head_project_name");
        d.tap("阳光花园");
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("qpi_order_submit");
        assertEquals("核查完成", d.lastToast());
        d.back();
        // Back returns to the QPI list, which grows from 2 to 3 rows, with the finished record
        // first and marked 完成.
        assertTrue(d.waitFor(3000, () -> d.top() instanceof QPIListActivity && d.rows("qpi_list").size() == 3));
        assertTrue(d.rows("qpi_list").get(0).contains("完成"));
        QualityCheckStdBean done = DataSupport.where("state = '3'").findFirst(QualityCheckStdBean.class);
        assertEquals("P0001", done.getPk_project());
        // getBillPathName holds the photo paths separated by commas, so one photo gives exactly
        // one part.
        assertEquals(1, done.getBillPathName().split(",").length);
    }

    @Test
    public void draftOfAStandardCheckComesBackWithItsProjectAndPhoto() {
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.row("qpi_list", 1, false);
        d.tap("taldarex_quality_qpi_list_finish");
        d.type("quality_head_personal_input", "三楼灯具待查");
        d.tap("quality_head_project_name");
        d.tap("阳光花园");
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        // Saving a draft returns to the QPI list, where the same finish button reopens the form
        // filled from the draft.
        d.tap("qpi_order_submit_save_paper");
        assertEquals("已保存草稿", d.lastToast());
        d.tap("taldarex_quality_qpi_list_finish");
        assertTrue(d.top() instanceof QPIOrderSubmitActivity);
        assertEquals("三楼灯具待查", d.text("quality_head_personal_input"));
        assertEquals("阳光花园", d.text("quality_head_project_name"));
        d.tap("qpi_order_submit");
        assertEquals("核查完成", d.lastToast());
        QualityCheckStdBean done = DataSupport.where("state = '3'").findFirst(QualityCheckStdBean.class);
        assertEquals("三楼灯具待查", done.getCheckContent());
        // The photo taken in the draft is carried into the finished record as its only path.
        assertEquals(1, done.getBillPathName().split(",").length);
        // the finished check no longer shows as the standard's draft
        d.tap("taldarex_quality_qpi_list_finish");
        assertEquals("", d.text("quality_head_personal_input"));
    }

    @Test
    public void draftOfADelegatedTaskStaysOpen() {
        d.tap("工作代办");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        // The first 完成 tap opens the form for the first delegated task, the one stored as QA0001.
        d.tap("完成");
        d.type("quality_head_personal_input", "已查一半");
        d.tap("qpi_order_submit_save_paper");
        assertEquals("已保存草稿", d.lastToast());
        QualityAgencyInfo draft = DataSupport.where("pk_bill = 'QA0001'").findFirst(QualityAgencyInfo.class);
        // State 2 marks the saved draft: the task row QA0001 is updated in place instead of a new
        // finished record being added.
        assertEquals("2", draft.getState());
        assertTrue(d.waitFor(3000, () -> d.top() instanceof TaskAgentsActivity));
        // The task row still ends with all three actions, so the draft has not closed the task.
        assertTrue(d.rows("qpi_list").get(0).endsWith("完成 | 整改 | 下单"));
    }

    @Test
    public void draftPhotoOfADelegatedTaskStaysWhenTheDraftIsSavedAgain() {
        d.tap("工作代办");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.tap("完成");
        d.tap("take_photo_grid_img");
        d.tap("拍照");
        d.tap("camera_take_photo");
        d.tap("qpi_order_submit_save_paper");
        // The path saved with the first draft is kept, to compare it after the second save, which
        // adds no photo.
        String photo = DataSupport.where("pk_bill = 'QA0001'").findFirst(QualityAgencyInfo.class).getBillPathName();
        assertFalse(photo.isEmpty());
        assertTrue(d.waitFor(3000, () -> d.top() instanceof TaskAgentsActivity));
        d.tap("完成");
        d.tap("qpi_order_submit_save_paper");
        // Saving again without touching the photo grid must leave the stored path unchanged.
        assertEquals(photo, DataSupport.where("pk_bill = 'QA0001'").findFirst(QualityAgencyInfo.class).getBillPathName());
    }
}
