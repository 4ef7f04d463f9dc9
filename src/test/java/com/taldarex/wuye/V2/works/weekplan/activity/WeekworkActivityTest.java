/*
 * Covers the week and month plan-edit screens and the more-works list, as zhangsan. addItem fills
 * in AddWorkActivity's title, content and standard and completes it, which leaves the caller back
 * on the edit screen with one more row. The week test then commits and reads the new plan from the
 * driver's server data. tearDown closes every activity before stopping the driver.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The week and month plan-edit screens (new items from AddWorkActivity, auditors) and the more-works list. */
@RunWith(RobolectricTestRunner.class)
public class WeekworkActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /**
     * Reads the item count straight from the list's adapter.
     */
    private int count(String listId) {
        return ((RecyclerView) d.require(listId)).getAdapter().getItemCount();
    }

    private void addItem(String title) {
        d.tap("plan_edit_add");
        assertTrue(d.top() instanceof AddWorkActivity);
        assertTrue(d.waitFor(3000, () -> "日常工作".equals(d.text("planType"))));
        d.type("planTitle", title);
        d.type("content", "检查地下室水泵运行");
        d.type("planStandard", "运行正常");
        d.tap("complete");
    }

    @Test
    public void weekPlanItemIsAddedAndSubmitted() {
        // Grid row 7 is tapped first so that the 周计划 entry can then be tapped.
        d.row("main_fragment_grid", 7, false);
        d.tap("周计划");
        d.tap("week_plan_mywork");
        assertTrue(d.waitFor(3000, () -> d.find("week_plan") != null));
        d.tap("week_plan");
        assertTrue(d.top() instanceof WeekworkActivity);
        assertTrue(d.waitFor(3000, () -> count("plan_edit_list") == 3));
        addItem("检查水泵");
        assertTrue(d.top() instanceof WeekworkActivity);
        assertEquals(4, count("plan_edit_list"));
        d.tap("plan_edit_commit");
        assertTrue(d.waitFor(3000, () -> "提交成功".equals(d.lastToast())));
        JsonArray plans = d.server.data.getAsJsonArray("plans");
        // The committed item is the last entry in the server's plans array.
        JsonObject made = plans.get(plans.size() - 1).getAsJsonObject();
        assertEquals("检查水泵", made.get("title").getAsString());
        assertEquals("周计划", made.get("source_type").getAsString());
        // The server receives the default type's display name, with 周计划 as the source type.
        assertEquals("日常工作", made.get("type").getAsString());
        d.tap("plan_edit_auditors");
        assertTrue(d.top() instanceof AuditeInfoActivity);
        assertEquals(2, d.rows("recyclerView").size());
    }

    @Test
    public void emptyItemIsRefusedAndNothingToSubmit() {
        d.start(new Intent(d.app, MonthworkActivity.class));
        assertTrue(d.waitFor(3000, () -> count("plan_edit_list") == 3));
        LocalDate today = LocalDate.now();
        // The range runs from the first to the last day of the current month, joined by " 至 ". In
        // a 30-day month it runs from day 1 to day 30.
        assertEquals(today.withDayOfMonth(1) + " 至 " + today.withDayOfMonth(today.lengthOfMonth()), d.text("plan_edit_range"));
        // The three loaded rows do not count: committing before any new item has been added is
        // refused.
        d.tap("plan_edit_commit");
        assertEquals("请先新增事项", d.lastToast());
        d.tap("plan_edit_add");
        d.tap("complete");
        assertEquals("新增内容不能为空！", d.lastToast());
        assertTrue(d.top() instanceof AddWorkActivity);
    }

    @Test
    public void moreWorksOfAPushedPlanBill() {
        WorkItem item = new WorkItem();
        item.pk_planreport = "PR1003";
        item.enddate = LocalDate.now().toString();
        // Type "1" with an end date of today; the single returned row carries the overdue label.
        d.start(new Intent(d.app, MyMoreworksActivity.class).putExtra("work_item", item).putExtra("type", "1"));
        assertTrue(d.waitFor(3000, () -> count("more_works_list") == 1));
        assertTrue(d.rows("more_works_list").get(0).contains("更换3栋楼道灯"));
        assertTrue(d.rows("more_works_list").get(0).contains("已逾期"));
    }
}
