/*
 * Drives the EHS screens as a user who is logged in by setUp. It lists, filters, reads, reports
 * and closes accidents; lists, adds, edits and audits special work permits; and reads contingency
 * plans. Each test opens its screen by intent and settles, then checks row texts, toasts and the
 * requests the server received, and sometimes the server's JSON data. Tests that pick a pusher or
 * a person open the contacts tab first, so the org tree and people are stored for the pickers. A
 * hidden drawer and a spinner popup are reached through SiteTaps.
 */
package com.taldarex.wuye.V2.ehs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Accident events, special work permits, contingency plans and their attachments. */
@RunWith(RobolectricTestRunner.class)
public class EhsTest {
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

    /**
     * Starting by intent skips the home grid; the 600 ms settle lets the list load before the
     * caller counts rows.
     */
    private void open(Class<?> screen) {
        d.start(new Intent(d.app, screen));
        d.settle(600);
    }

    /** The contacts tab keeps the org tree and its people on the phone (the pushers' source). */
    private void contactsKnown() {
        d.tap("main_message_layout");
        d.tap("main_chat_title");
        // Polls rather than waiting a fixed time, because the org tree loads asynchronously and
        // the first person row shows it is in.
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_people_list").size() == 1));
    }

    @Test
    public void j1BrowseAccidentsAndFilterByState() {
        open(AccidentActivity.class);
        assertEquals("阳光花园", d.text("ehs_project_name"));
        // Two accidents are listed without a filter; filtering by 已完成 must leave one, and its row
        // starts with its type and that state.
        assertEquals(2, d.rows("normal_recycler_list").size());
        d.tap("normal_state");
        // the drawer slides in only when drawn: its views are tapped where they are
        SiteTaps.tapIn(d, "recycler_sliding", "已完成");
        // The drawer's 确定 applies the chosen state; the list is read only after the settle that
        // follows.
        SiteTaps.tapIn(d, "ehs_drawer_layout", "确定");
        d.settle(500);
        List<String> rows = d.rows("normal_recycler_list");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("高处坠落 | 已完成"));
    }

    @Test
    public void j2ViewAnAccident() {
        open(AccidentActivity.class);
        d.row("normal_recycler_list", 0, false);
        d.settle(500);
        assertEquals(AccidentDetailActivity.class, d.top().getClass());
        assertEquals("3栋地下车库", d.text("et_address"));
        assertEquals("水浸", d.text("tv_accident_type"));
        // texts gathers every text under recycler_property, so the property-loss line is found
        // wherever the adapter placed it.
        assertTrue(AppDriver.texts(d.require("recycler_property")).contains("车辆2台"));
    }

    @Test
    public void j3j12bReportAnAccidentAfterAMissingAddressWithAPusher() {
        contactsKnown();
        open(AccidentActivity.class);
        d.tap("iv_normal_create");
        assertEquals(AddAccidentActivity.class, d.top().getClass());
        d.type("et_experience", "消防栓漏水");
        // The time picker is accepted with its default value by tapping 确定, so no particular time
        // is chosen.
        d.tap("rl_choice_happen_time");
        d.tap("确定");
        d.tap("rl_choice_accident_type");
        d.settle(500);
        // An accident type takes two taps, a category and then a type inside it; picking 水浸 must
        // end up as pk_accidenttype AT22 in the request.
        d.tap("财产损失");
        d.tap("水浸");
        d.tap("确定");
        assertEquals("水浸", d.text("tv_accident_type"));
        d.tap("illness_n");
        d.tap("property_n");
        // Every field but the address is filled, so this submit must stop on the address toast.
        d.tap("tv_add_accident_submit");
        assertEquals("请输入发生地点", d.lastToast());
        d.type("et_address", "5栋大堂");
        d.tap("添加消息推送人");
        assertEquals(NotificationPersonActivity.class, d.top().getClass());
        // Picking the first person must close the picker and return to the form; that person is
        // posted as push_pk_person PS01.
        d.row("notification_recyclerview", 0, false);
        assertEquals(AddAccidentActivity.class, d.top().getClass());
        d.tap("tv_add_accident_submit");
        // The result of waitFor is not asserted; the toast check that follows fails if the submit
        // never completed.
        d.waitFor(8000, () -> d.top() instanceof AccidentActivity);
        assertEquals("提交成功", d.lastToast());
        StandInServer.Received sent = d.server.received("/LsInterfaceServer/ehs/addAccidentEvent").get(0);
        assertEquals("AT22", sent.param("pk_accidenttype"));
        assertEquals("PS01", sent.param("push_pk_person"));
        d.settle(500);
        // The rows are joined into one string, so the new address may appear in any row of the
        // reloaded list.
        assertTrue(String.join("\n", d.rows("normal_recycler_list")).contains("5栋大堂"));
    }

    @Test
    public void j4CloseAnAccidentNeedsAPusher() {
        contactsKnown();
        open(AccidentActivity.class);
        d.row("normal_recycler_list", 0, false);
        d.settle(500);
        // Row 0 is the accident whose detail j2 reads; its finish screen is filled with four texts
        // but no pusher at first.
        d.tap("tv_detail_accident_finish");
        assertEquals(FinishAccidentActivity.class, d.top().getClass());
        d.type("et_measure", "加装排水泵");
        d.type("et_reason", "泵坏");
        d.type("et_finish_state", "已排水");
        d.type("et_finish_suggest", "定期检查");
        d.tap("tv_finish_submit");
        // With all texts filled but no pusher chosen, the first submit is refused with the pusher
        // toast.
        assertEquals("请选择消息推送人", d.lastToast());
        d.tap("添加消息推送人");
        d.settle(500);
        d.row("notification_recyclerview", 0, false);
        d.tap("tv_finish_submit");
        d.waitFor(8000, () -> d.top() instanceof AccidentDetailActivity);
        assertEquals("事件完成", d.lastToast());
        assertEquals("PS01", d.server.received("/LsInterfaceServer/ehs/finishAccidentEvent").get(0).param("push_pk_person"));
    }

    @Test
    public void j5BrowseSpecialWorkByType() {
        open(SpecialWorkActivity.class);
        // Two permits are shown without a filter; choosing 高处作业 in the type popup leaves the one
        // that is 待审核.
        assertEquals(2, d.rows("normal_recycler_list").size());
        d.tap("normal_type");
        SiteTaps.pickInPopup(d, "高处作业");
        d.settle(500);
        List<String> rows = d.rows("normal_recycler_list");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("高处作业 | 待审核"));
    }

    @Test
    public void j6ApplyForAPermitInDepartmentsOfTheSyncedOrgTree() {
        // the contacts tab stores the org tree and people on the phone, as the app does
        d.tap("main_message_layout");
        d.tap("main_chat_title");
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_people_list").size() == 1));
        open(SpecialWorkActivity.class);
        d.tap("iv_normal_create");
        assertEquals(SpecialWorkAddActivity.class, d.top().getClass());
        d.type("et_happened", "楼顶广告牌拆除");
        d.tap("tv_add_accident_submit");
        // Only the work content is filled, so the submit fails on the first check it meets, the
        // applying department.
        assertEquals("请选择申请部门", d.lastToast());
        // department and person each open a picker and take its rows as the helpers below do; the
        // request must then carry apply_department CO03, proposer PS03 and safety_guardian PS01.
        department("btn_apply_department");
        assertEquals("工程部", d.text("apply_department_name"));
        person("btn_proposer");
        d.tap("btn_application_time");
        d.tap("确定");
        d.tap("btn_work_time");
        d.tap("确定");
        person("btn_safety_guardian");
        d.tap("btn_worktype");
        d.settle(400);
        // Work type and safety duty both use common_selector_recyclerview, and each pick takes row
        // 0 of it.
        d.row("common_selector_recyclerview", 0, false);
        d.settle(400);
        d.tap("btn_safetyduty");
        d.settle(400);
        d.row("common_selector_recyclerview", 0, false);
        d.type("et_reason", "广告牌松动");
        department("btn_work_department");
        person("btn_work_principal");
        d.tap("添加作业人员");
        d.type("job_person_name_edit", "钱七");
        d.type("job_person_papers_edit", "高处作业证");
        // The worker's name and certificate are typed into the dialog before job_person_sure adds
        // the worker.
        d.tap("job_person_sure");
        d.tap("tv_add_accident_submit");
        d.waitFor(8000, () -> d.top() instanceof SpecialWorkActivity);
        assertEquals("新增成功", d.lastToast());
        StandInServer.Received sent = d.server.received("/LsInterfaceServer/ehs/addspecialwork").get(0);
        assertEquals("CO03", sent.param("apply_department"));
        assertEquals("PS03", sent.param("proposer"));
        assertEquals("PS01", sent.param("safety_guardian"));
    }

    /** Unfolds company and project in the department picker and picks 工程部 (a leaf). */
    private void department(String button) {
        d.tap(button);
        assertEquals(ChoiceDepartmentActivity.class, d.top().getClass());
        d.row("contacts_people_list", 0, false);
        d.row("contacts_people_list", 1, false);
        d.row("contacts_people_list", 2, false);
        d.settle(300);
    }

    private void person(String button) {
        d.tap(button);
        d.settle(400);
        // Takes row 0 of the person list, whatever it holds; callers check the result only through
        // the posted keys.
        d.row("notification_recyclerview", 0, false);
        d.settle(300);
    }

    @Test
    public void j12bAttachACameraPhotoToANewAccident() {
        open(AccidentActivity.class);
        d.tap("iv_normal_create");
        d.type("et_experience", "外墙瓷砖脱落");
        d.type("et_address", "2栋北侧");
        d.tap("rl_choice_happen_time");
        d.tap("确定");
        d.tap("rl_choice_accident_type");
        d.settle(500);
        d.tap("财产损失");
        d.tap("水浸");
        d.tap("确定");
        d.tap("illness_n");
        d.tap("property_n");
        // 添加图片 offers 拍照, which must open CameraActivity; taking the photo returns to the form.
        d.tap("添加图片");
        d.tap("拍照");
        assertEquals(com.taldarex.wuye.CameraView.CameraActivity.class, d.top().getClass());
        d.tap("camera_take_photo");
        d.settle(300);
        assertEquals(AddAccidentActivity.class, d.top().getClass());
        d.tap("tv_add_accident_submit");
        d.waitFor(8000, () -> d.top() instanceof AccidentActivity);
        assertEquals("提交成功", d.lastToast());
        StandInServer.Received sent = d.server.received("/LsInterfaceServer/ehs/addAccidentEvent").get(0);
        // The photo is sent as an uploaded file under "pic", so it appears in files() and not
        // among the params.
        assertTrue(sent.files().containsKey("pic"));
    }

    @Test
    public void j7EditADraftPermit() {
        open(SpecialWorkActivity.class);
        d.row("normal_recycler_list", 0, false);
        d.settle(500);
        assertEquals(ChangeSpecialWorkActivity.class, d.top().getClass());
        assertEquals("地下室管道焊接", d.text("et_happened"));
        assertEquals("动火作业", d.text("worktype_name"));
        // Clearing et_happened makes the first submit stop on the work-content toast, while the
        // other loaded fields stay as they are.
        d.type("et_happened", "");
        d.tap("tv_add_accident_submit");
        assertEquals("请输入作业内容", d.lastToast());
        d.type("et_happened", "地下室管道焊接（两处）");
        d.tap("tv_add_accident_submit");
        d.waitFor(8000, () -> d.top() instanceof SpecialWorkActivity);
        assertEquals("修改成功", d.lastToast());
        // The edit is posted to addspecialwork with the existing pk_specialwork SW0001, and that
        // same record moves to 待审核 in the server data.
        assertEquals("待审核", standinState(d.server, "SW0001"));
        assertEquals("SW0001", d.server.received("/LsInterfaceServer/ehs/addspecialwork").get(0).param("pk_specialwork"));
    }

    @Test
    public void j8j9AuditASpecialWork() {
        open(SpecialWorkActivity.class);
        d.row("normal_recycler_list", 1, false);
        d.settle(500);
        assertEquals(SpecialWorkDetailActivity.class, d.top().getClass());
        // Row 1 is a permit awaiting audit, so its detail screen labels the confirm button 审核.
        assertEquals("审核", d.text("btn_confirm"));
        d.tap("btn_confirm");
        assertEquals(FinishSpecialWorkActivity.class, d.top().getClass());
        d.tap("tv_pass");
        assertEquals("请输入审核内容", d.lastToast());
        d.type("et_audit", "同意作业");
        d.tap("tv_pass");
        // Passing with an audit text must set the finish_state of SW0002 to 未完成 in the server
        // data.
        d.waitFor(8000, () -> "提交成功".equals(d.lastToast()));
        assertEquals("未完成", standinState(d.server, "SW0002"));
    }

    /**
     * Scans the server's specialWorks array for the given pk and returns its finish_state, or null
     * when no permit matches, which makes the caller's assertEquals fail.
     */
    private static String standinState(StandInServer s, String pk) {
        for (com.google.gson.JsonElement e : s.data.getAsJsonArray("specialWorks")) {
            if (e.getAsJsonObject().get("pk_specialwork").getAsString().equals(pk)) {
                return e.getAsJsonObject().get("finish_state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void j10j11BrowseAndViewContingencyPlans() {
        open(ContingencyPlanActivity.class);
        assertEquals(2, d.rows("mRecyclerView").size());
        d.row("mRecyclerView", 0, false);
        d.settle(500);
        assertEquals(ContingencyPlanDetailActivity.class, d.top().getClass());
        // Collects the text of the whole decor view so every section of the detail screen is
        // checked, and uses that text as the failure message.
        String shown = AppDriver.texts(d.top().getWindow().getDecorView());
        assertTrue(shown, shown.contains("灭火组") && shown.contains("13800000001") && shown.contains("附件"));
    }
}
