/*
 * Works the rectification and recheck list opened from 整改复核, which setUp waits on until it shows
 * three rows. One test rectifies the bill in row 1, first submitting empty text to get 请填写整改情况.
 * The server's first redo bill must then move to state 0 and the list drop to two rows. The other
 * test switches the solve-state spinner and fails a recheck with a reason, expecting the second
 * bill in state 1. It then finds that item through the personal-post spinner and opens its
 * history, which must show 复核不通过.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.QualitySupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 Q4: rectification list, rectify what I am responsible for, recheck what I raised, history. */
@RunWith(RobolectricTestRunner.class)
public class RecheckQualityActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
        d.tap("整改复核");
        assertTrue(d.waitFor(3000, () -> d.rows("recheck_quality_x_list").size() == 3));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private JsonObject bill(int n) {
        // Reads redo bill n straight from the server data, so a submit is checked where it was
        // stored.
        return d.server.data.getAsJsonArray("qualityRedoBills").get(n).getAsJsonObject();
    }

    @Test
    public void rectifyMyBillAfterForgettingTheText() {
        assertTrue(d.rows("recheck_quality_x_list").get(1).contains("大堂地面有积水"));
        d.row("recheck_quality_x_list", 1, false);
        assertTrue(d.top() instanceof RecheckOrderItemActivity);
        d.tap("qpi_order_recheck_item_submit");
        assertEquals("请填写整改情况", d.lastToast());
        d.type("qpi_order_recheck_edit_submit", "已清理积水");
        d.tap("qpi_order_recheck_item_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof RecheckQualityActivity));
        // Row 1 of the list is server bill 0; after rectification its state is 0 and the list
        // shrinks from 3 rows to 2.
        assertEquals("0", bill(0).get("state").getAsString());
        assertTrue(d.waitFor(3000, () -> d.rows("recheck_quality_x_list").size() == 2));
    }

    @Test
    public void recheckSendsBackAndShowsInHistory() {
        d.tap("recheck_quality_solve_state");
        // Entry 1 of the solve-state spinner brings 电梯厅灯不亮 into row 1 as the bill to recheck.
        d.row("nice_spinner_list", 1, false);
        assertTrue(d.waitFor(3000, () -> d.rows("recheck_quality_x_list").get(1).contains("电梯厅灯不亮")));
        d.row("recheck_quality_x_list", 1, false);
        d.tap("qpi_order_recheck_item_submit");
        // A recheck needs a result first; choosing 不通过 with a reason sends the bill back, and
        // server bill 1 ends in state 1.
        assertEquals("请选择复核结果", d.lastToast());
        d.tap("qpi_order_recheck_item_check_result");
        d.tap("不通过");
        d.type("qpi_order_recheck_edit_check", "灯罩未装回");
        d.tap("qpi_order_recheck_item_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof RecheckQualityActivity));
        assertEquals("1", bill(1).get("state").getAsString());
        d.tap("recheck_quality_personal_post");
        // Entry 0 of the personal-post spinner shows the sent-back bill again, now marked 未处理.
        d.row("nice_spinner_list", 0, false);
        assertTrue(d.waitFor(3000, () -> d.rows("recheck_quality_x_list").get(1).contains("未处理")));
        d.row("recheck_quality_x_list", 1, false);
        d.tap("历史");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof QualityAgencyHistoryActivity));
        assertTrue(d.rows("my_quality_recyclerview").get(0).contains("复核不通过"));
    }
}
