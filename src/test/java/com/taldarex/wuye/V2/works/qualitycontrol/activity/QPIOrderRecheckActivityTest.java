/*
 * Fills a rectification form for the second QPI standard: content, project, question type, solver
 * and deadline. Submitting is refused until a solver is chosen. The solver 李四 is picked by walking
 * the org tree and ticking the first person. After the form is saved, the check is uploaded from
 * the quality-control screen, and the fourth redo bill on the server must name U0002 as solver,
 * U0001 as checker and 设施设备 as question type.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualityControlMainActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 Q3 (rectification form): the chosen person gets a redo bill once the check is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class QPIOrderRecheckActivityTest {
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
    public void rectificationGoesToTheChosenPerson() {
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.row("qpi_list", 1, false);
        d.tap("整改");
        assertTrue(d.top() instanceof QPIOrderRecheckActivity);
        d.type("quality_head_personal_input", "3楼灯不亮");
        d.tap("quality_head_project_name");
        d.tap("阳光花园");
        d.tap("qpi_order_recheck_question_type");
        d.tap("设施设备");
        d.tap("qpi_order_recheck_submit");
        assertEquals("请选择整改人", d.lastToast());
        d.tap("qpi_order_recheck_solver");
        // Rows 0, 1 and 3 are tapped in turn, each index counted after the previous tap has
        // expanded the tree, until 李四 heads the people list.
        assertTrue(d.waitFor(3000, () -> d.rows("people_org_list").size() == 1));
        d.row("people_org_list", 0, false);
        d.row("people_org_list", 1, false);
        d.row("people_org_list", 3, false);
        assertTrue(d.waitFor(3000, () -> d.rows("people_list").get(0).startsWith("李四")));
        d.tap("quality_select_person_check");
        d.tap("select_people_btn");
        assertEquals("李四", d.text("qpi_order_recheck_solver"));
        d.tap("qpi_order_recheck_date");
        ((DatePickerDialog) d.openDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        d.settle(200);
        d.tap("qpi_order_recheck_submit");
        assertEquals("整改已提交", d.lastToast());
        d.back();
        d.back();
        assertTrue(d.top() instanceof QualityControlMainActivity);
        d.tap("上传核查");
        assertTrue(d.waitFor(3000, () -> "上传成功1条".equals(d.lastToast())));
        // get(3) expects the uploaded bill to follow three redo bills already in the server data.
        JsonObject redo = d.server.data.getAsJsonArray("qualityRedoBills").get(3).getAsJsonObject();
        assertEquals("U0002", redo.get("solver").getAsString());
        assertEquals("U0001", redo.get("checker").getAsString());
        assertEquals("设施设备", redo.get("questionType").getAsString());
    }
}
