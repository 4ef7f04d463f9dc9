/*
 * Tests the inspection dashboard and the screens its buttons open: the day's counts, sync into
 * local LitePal tables, grabbing from the pool, starting and declining bills, reviewing a
 * missed-point approval, and the day's abnormal events. Each test logs in fresh, opens grid tile 0
 * and waits for the in-progress count before acting. Results are checked in the server's JSON data
 * and in local tables. The static lookups here are also used by the other inspection tests to find
 * records by key.
 */
package com.taldarex.wuye.V2.works.newInspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The new-inspection dashboard and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class NewInspectionJobsTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 0, false);
        assertTrue(d.waitFor(3000, () -> "1".equals(d.text("new_inspection_main_doing_num"))));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Finds an inspection bill by its pk_taskbill. It returns null when no bill has that key, so a
     * caller chaining get on the result would then throw NullPointerException.
     */
    static JsonObject bill(StandInServer s, String pk) {
        return standinFind(s, "xjBills", "pk_taskbill", pk);
    }

    /**
     * Walks the named array of the server data in order and returns the first object whose field,
     * read as a string, equals value, or null if none does. Each element reached must be an object
     * with that key, or the lookup throws. The object returned is the one held in the array, which
     * is how tests change server state with addProperty.
     */
    static JsonObject standinFind(StandInServer s, String array, String key, String value) {
        for (com.google.gson.JsonElement e : s.data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void dashboardCountsTheDayAndAnEmptyDay() {
        assertEquals(NewInspectionActivity.class, d.top().getClass());
        // The pie label shows points done over points in the day's bills, here 0 of 3. The
        // counters below show not-started bills, the pool, and own tasks with the number awaiting
        // acceptance.
        assertEquals("已打点/总点数\n0/3", d.text("new_inspection_pie_chart_top_view"));
        assertEquals("1", d.text("inspection_nobegin_num"));
        assertEquals("2", d.text("new_inspection_pool_num"));
        assertEquals("2 / 待接单1", d.text("new_inspection_task_num"));
        // The right-hand time control moves to a day without bills. The pool count is polled
        // because it changes only after the reload, and then the pie total drops to 0.
        d.tap("new_inspection_right_time");
        assertTrue(d.waitFor(3000, () -> "0".equals(d.text("new_inspection_pool_num"))));
        assertEquals("已打点/总点数\n0/0", d.text("new_inspection_pie_chart_top_view"));
    }

    @Test
    public void syncSavesStartedBillsAndAsksBeforeWipingFinishedWork() {
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
        // Sync stores the started bill and its two points locally under inspection type gcxj.
        assertEquals(1, DataSupport.where("inspectiontype = ?", "gcxj").count(NewInspectionDetaileBean.class));
        assertEquals(2, DataSupport.where("inspectiontype = ?", "gcxj").count(NewInspectionDetaileInfo.class));
        NewInspectionDetaileInfo point = DataSupport.where("logo_encoding = ?", "P-PUMP").findFirst(NewInspectionDetaileInfo.class);
        // Giving a stored point an end time turns it into finished local work, which the next sync
        // must not overwrite without asking.
        point.setDetailEndtime("2026-01-01 10:00:00");
        point.update(point.getId());
        d.tap("同步");
        // Cancelling the prompt must stop the second sync request, so the server has received that
        // request only once.
        assertTrue(d.openDialog() != null);
        d.tap("取消");
        assertEquals(1, d.server.received("/LsInterfaceServer/newxunjian/synchronousbill1").size());
    }

    @Test
    public void grabFromThePoolAndLoseARace() {
        d.tap("new_inspection_pool_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_pool_recycler").size() > 0));
        assertTrue(d.rows("new_inspection_pool_recycler").get(0).contains("地下车库巡检"));
        d.tap("抢单");
        assertTrue(d.waitFor(3000, () -> "抢单成功".equals(d.lastToast())));
        // The first grab takes XJ003 and makes the logged-in user, UP401, its owner.
        assertEquals("UP401", bill(d.server, "XJ003").get("owner").getAsString());
        // someone else was quicker for the other bill
        bill(d.server, "XJ004").addProperty("owner", "U0002");
        // The next 抢单 acts on the remaining bill, XJ004. The server must refuse it and keep the
        // owner that was just set.
        d.tap("抢单");
        assertTrue(d.waitFor(3000, () -> "抢单失败".equals(d.lastToast())));
        assertEquals("U0002", bill(d.server, "XJ004").get("owner").getAsString());
    }

    @Test
    public void startMyBillAndDeclineATransfer() {
        d.tap("new_inspection_task_btn");
        assertTrue(d.waitFor(3000, () -> d.find("开始") != null));
        d.tap("开始");
        // Starting sets the bill's status on the server to 进行中. The status is polled because the
        // request completes after the tap returns.
        assertTrue(d.waitFor(3000, () -> "进行中".equals(bill(d.server, "XJ002").get("billstatus").getAsString())));
        d.tap("待接单");
        assertTrue(d.waitFor(3000, () -> d.find("拒绝") != null));
        d.tap("拒绝");
        // Declining clears transferto on XJ005 and leaves the earlier owner U0002 in place.
        assertTrue(d.waitFor(3000, () -> bill(d.server, "XJ005").get("transferto").getAsString().isEmpty()));
        assertEquals("U0002", bill(d.server, "XJ005").get("owner").getAsString());
    }

    @Test
    public void rejectNeedsAnOpinionThenApproves() {
        d.tap("new_inspection_examine_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_miss_recycler").size() == 1));
        d.row("new_inspection_miss_recycler", 0, false);
        assertEquals(NewInspectionMissCheckActivity.class, d.top().getClass());
        d.tap("new_inspection_check_refuse");
        // Refusing without an opinion is blocked by a toast. Once an opinion is typed, 同意 goes
        // through, returns to the review list, and records both state and opinion on approval
        // AP001.
        assertEquals("请填写审核意见", d.lastToast());
        d.type("new_inspection_abnormal_suggest_edit", "情况属实");
        d.tap("new_inspection_check_agree");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof NewInspectionMissCheckListActivity));
        JsonObject approval = standinFind(d.server, "xjApprovals", "pk_approval", "AP001");
        assertEquals("已通过", approval.get("approval_state").getAsString());
        assertEquals("情况属实", approval.get("opinions").getAsString());
    }

    @Test
    public void abnormalEventsOfTheDay() {
        d.tap("new_inspection_abnormal_btn");
        assertTrue(d.waitFor(3000, () -> d.rows("new_inspection_abnormal_event_recycler").size() == 1));
        // The day has exactly one abnormal event, and its row starts with the event type 设备故障.
        assertTrue(d.rows("new_inspection_abnormal_event_recycler").get(0).startsWith("设备故障"));
    }
}
