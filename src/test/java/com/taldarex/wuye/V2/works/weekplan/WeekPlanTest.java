/*
 * Exercises the daily-plan screens of module app_0041 as zhangsan. The tests cover completing
 * today's plan, appraising a followed plan, the followed tab when the network fails, a finished
 * plan's appraisals, the new-item form's result and the auditor list. Most tests go through the
 * driver's taps and waits. The last one calls MyworkManager directly, captures its reply with an
 * Observer and hands it to AuditeInfoActivity as an extra. setUp leaves MainWorkActivity on top,
 * and each test starts from there.
 */
package com.taldarex.wuye.V2.works.weekplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.works.weekplan.activity.AddWorkActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.AuditeInfoActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.MyplanBean;
import com.taldarex.wuye.V2.works.weekplan.manager.MyworkManager;

import java.util.List;
import com.taldarex.wuye.V2.works.weekplan.activity.ConcernsActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.LookAppraiseResultActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.MyworkActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.MyworkDetaileActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My daily plan, followed items and appraisal, from app_0041; a new plan item and plan auditors. */
@RunWith(RobolectricTestRunner.class)
public class WeekPlanTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0041");
        assertTrue(d.top() instanceof MainWorkActivity);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * The adapter holds one item more than there are plan rows, so one is subtracted; with three
     * plans the adapter reports four.
     */
    private int planRows() {
        return ((RecyclerView) d.require("my_plan_recyclerview")).getAdapter().getItemCount() - 1;
    }

    @Test
    public void todaysPlanIsCompletedWithItsTarget() {
        d.tap("week_plan_mywork");
        assertTrue(d.top() instanceof MyworkActivity);
        assertTrue(d.waitFor(2000, () -> planRows() == 3));
        assertEquals("2", d.text("day_count"));
        assertEquals("1", d.text("day_complete_count"));
        // Row 1 is an open plan that can still be completed; row 2, used in a later test, is
        // already done.
        d.row("my_plan_recyclerview", 1, false);
        assertTrue(d.top() instanceof MyworkDetaileActivity);
        assertEquals("检查2栋消防栓", d.text("planTitle"));
        d.type("work_detaile", "已检查全部消防栓");
        // With content but no completion target the screen refuses and stays put, so the toast is
        // read right after the tap without waiting.
        d.tap("complete_work_plan");
        assertEquals("完成指标不可为空！", d.lastToast());
        d.type("work_finish_target", "压力正常");
        d.tap("complete_work_plan");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof MyworkActivity));
        assertEquals("更新成功", d.lastToast());
        // Stepping to the next day and back reloads the list, which is how the completed count
        // rising from 1 to 2 becomes visible.
        d.tap("new_work_right_time");
        d.tap("new_work_left_time");
        assertTrue(d.waitFor(2000, () -> "2".equals(d.text("day_complete_count"))));
    }

    @Test
    public void aFollowedPlanIsAppraisedOnceItIsDone() {
        d.tap("week_plan_concerns");
        assertTrue(d.top() instanceof ConcernsActivity);
        assertTrue(d.waitFor(2000, () -> d.rows("concerns_recycler").size() == 1));
        d.row("concerns_recycler", 0, false);
        assertEquals("李四", d.text("planPeople"));
        d.tap("btnSubmit");
        assertEquals("请输入评价", d.lastToast());
        // radioFalse marks the plan unsatisfied; the last line checks that it reached the server
        // as issatisfied "N".
        d.tap("radioFalse");
        d.type("etAppraise", "水箱仍有异味");
        d.tap("btnSubmit");
        assertTrue(d.waitFor(2000, () -> d.top() instanceof ConcernsActivity));
        assertEquals("评价成功", d.lastToast());
        // The appraised plan leaves the first tab and is then found on the second one,
        // llConcernTwo.
        assertTrue(d.waitFor(2000, () -> d.rows("concerns_recycler").isEmpty()));
        d.tap("llConcernTwo");
        assertTrue(d.waitFor(2000, () -> d.rows("concerns_recycler").size() == 1));
        assertEquals("N", d.server.received("/LsInterfaceServer/phoneServer/updateplanrecord").get(0).param("issatisfied"));
    }

    @Test
    public void aFollowedTabThatFailsToLoadShowsNoRowsOfTheLastTab() {
        d.tap("week_plan_concerns");
        assertTrue(d.waitFor(2000, () -> d.rows("concerns_recycler").size() == 1));
        // The network goes off only after the first tab has loaded its one row, so the second
        // tab's load fails.
        d.network(false);
        d.tap("llConcernTwo");
        assertTrue(d.waitFor(2000, () -> d.app.getString(com.taldarex.wuye.R.string.taldarex_net_fail).equals(d.lastToast())));
        // On failure the list must be emptied instead of keeping the first tab's row.
        assertTrue(d.rows("concerns_recycler").isEmpty());
    }

    @Test
    public void aDonePlanShowsItsAppraisals() {
        d.tap("week_plan_mywork");
        assertTrue(d.waitFor(2000, () -> planRows() == 3));
        d.row("my_plan_recyclerview", 2, false);
        // already done: no buttons, the result shows
        assertEquals("台账已整理", d.text("complete_statu_content"));
        // find returns null here because a done plan shows no finish button.
        assertEquals(null, d.find("complete_work_plan"));
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof LookAppraiseResultActivity);
        assertTrue(d.waitFor(2000, () -> d.rows("rlvAppraiseResult").size() == 1));
        assertTrue(d.rows("rlvAppraiseResult").get(0).contains("满意"));
    }

    @Test
    public void aNewPlanItemNeedsItsContentAndTakesTheChosenType() {
        android.app.Activity add = d.start(new android.content.Intent(d.app, AddWorkActivity.class)
                .putExtra("start_time", "2026-12-14").putExtra("end_time", "2026-12-20"));
        // The type drop-down shows its first entry by default, and the wait lets it load.
        assertTrue(d.waitFor(2000, () -> "日常工作".equals(d.text("planType"))));
        d.tap("complete");
        assertEquals("新增内容不能为空！", d.lastToast());
        d.type("content", "检查4栋屋面防水");
        d.type("planTitle", "屋面防水检查");
        d.type("planStandard", "无渗漏");
        // the drop-down's second row
        ((NiceSpinner) d.require("planType")).getOnItemSelectedListener().onItemSelected(null, null, 1, 1);
        d.tap("complete");
        // Completing finishes the screen and passes the new item back in the result intent under
        // "addWorkBean".
        assertTrue(add.isFinishing());
        MyWeekDatasBean bean = (MyWeekDatasBean) shadowOf(add).getResultIntent().getSerializableExtra("addWorkBean");
        // Position 1 is stored as the type code PT02, not its display text. The expiration date
        // comes from the end_time extra.
        assertEquals("PT02", bean.type);
        assertEquals("2026-12-20", bean.expirationdate);
        assertEquals("屋面防水检查", bean.title);
    }

    @Test
    public void thePlanAuditorsShowFromThePlanReply() {
        // the plan screen's reply, as the week-plan screen would pass it on
        java.util.concurrent.atomic.AtomicReference<Object> reply = new java.util.concurrent.atomic.AtomicReference<>();
        // Only the latest notification is kept; the wait below passes once a MyplanBean has
        // arrived.
        java.util.Observer observer = (o, arg) -> reply.set(arg);
        MyworkManager.getInstance().addObserver(observer);
        MyworkManager.getInstance().getMyplan(0, java.time.LocalDate.now().toString(), "", "", "", "N", "1");
        assertTrue(d.waitFor(2000, () -> reply.get() instanceof MyplanBean));
        // Removed once the reply is held, so further notifications from the manager cannot replace
        // it.
        MyworkManager.getInstance().deleteObserver(observer);
        d.start(new android.content.Intent(d.app, AuditeInfoActivity.class).putExtra("myplanBean", (MyplanBean) reply.get()));
        List<String> rows = d.rows("recyclerView");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("王经理") && rows.get(0).contains("已通过"));
    }
}
