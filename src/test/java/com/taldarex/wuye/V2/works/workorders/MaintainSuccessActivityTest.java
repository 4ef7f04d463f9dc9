/*
 * Finishes work order WB0001 from its detail screen and follows it through customer evaluation,
 * signature and fees. The screens are checked against the driver's fake server data. openDetail
 * starts the detail screen and waits for the bill content. finishWithPhoto adds a camera photo and
 * a repair record, then submits. The "signed" flag on the server bill decides whether finishing
 * succeeds. The last test logs users in and out to check that fault causes loaded online stay
 * available offline.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finish a work order; customer evaluation with signature and fees. */
@RunWith(RobolectricTestRunner.class)
public class MaintainSuccessActivityTest {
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
     * The first workBills entry is the bill these tests edit and read back. Changes made here
     * before openDetail are what the screen loads.
     */
    private JsonObject bill() {
        return d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject();
    }

    private void openDetail() {
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill("WB0001");
        item.setEntitytypeid("maintenance");
        d.start(new Intent(d.app, WorkOrderDetailActivity.class).putExtra("view_detail", item));
        assertTrue(d.waitFor(3000, () -> "卫生间漏水".equals(d.text("work_detail_content"))));
    }

    private void finishWithPhoto() {
        d.tap("work_detail_finish");
        assertTrue(d.top() instanceof MaintainSuccessActivity);
        d.tap("take_photo_grid_img");
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.type("taldarex_maintain_record", "更换了水龙头");
        d.tap("taldarex_maintain_submit");
    }

    /**
     * Draws one stroke across the pad: down at (10,10), a move to (60,40) 20 ms later, and up at
     * (90,60) at 40 ms. All three events share the down time t, so they form a single gesture.
     */
    private void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 60, 0));
    }

    @Test
    public void finishedPaidOrderIsEvaluatedAndSignedWithFees() {
        // A signed bill can be finished; without this flag the submit fails, as
        // unsignedOrderCannotBeFinished shows.
        bill().addProperty("signed", true);
        openDetail();
        finishWithPhoto();
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkEvaluateActivity));
        assertTrue(bill().get("finished").getAsBoolean());
        assertEquals("更换了水龙头", bill().get("finishsituation").getAsString());
        // The total shown here is what the evaluation later sends to the server as totalfee.
        assertEquals("91.5", d.text("taldarex_total_cost_content"));
        d.tap("taldarex_evaluate_submit");
        assertEquals("用户签字不能为空", d.lastToast());
        d.tap("taldarex_evaluate_go_sign");
        assertTrue(d.top() instanceof UserSignActivity);
        d.tap("taldarex_user_sign_submit");
        // Submitting a pad with no strokes drawn is refused.
        assertEquals("请签名", d.lastToast());
        draw(d.find("signature_pad"));
        d.tap("taldarex_user_sign_submit");
        assertTrue(d.top() instanceof WorkEvaluateActivity);
        d.tap("taldarex_evaluate_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkOrderDetailActivity
                && "待收款".equals(d.text("work_detail_state"))));
        assertEquals("91.5", bill().getAsJsonObject("evaluation").get("totalfee").getAsString());
        assertEquals("业主", bill().getAsJsonObject("evaluation").get("paymentway").getAsString());
    }

    @Test
    public void feesAddUpToTheExactTotal() {
        bill().addProperty("signed", true);
        bill().addProperty("workfee", "4434.06");
        bill().addProperty("materialfee", "4978.48");
        bill().addProperty("otherfee", "69.73");
        openDetail();
        finishWithPhoto();
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkEvaluateActivity));
        // The three fees must add up to exactly 9482.27: 4434.06 + 4978.48 = 9412.54, and adding
        // 69.73 gives 9482.27, with no stray digits from binary arithmetic.
        assertEquals("9482.27", d.text("taldarex_total_cost_content"));
    }

    @Test
    public void unsignedOrderCannotBeFinished() {
        openDetail();
        finishWithPhoto();
        assertTrue(d.waitFor(3000, () -> "提交失败".equals(d.lastToast())));
        assertTrue(d.top() instanceof MaintainSuccessActivity);
        // The bill's finished flag stays false on the server.
        assertTrue(!bill().get("finished").getAsBoolean());
    }

    @Test
    public void noPhotoNoFinish() {
        openDetail();
        d.tap("work_detail_finish");
        d.tap("taldarex_maintain_submit");
        assertEquals("照片不能为空", d.lastToast());
    }

    private void logOut() {
        // Closes screens until the one whose simple name is MainActivity is on top, because logout
        // starts from its mine tab.
        while (!d.top().getClass().getSimpleName().equals("MainActivity")) {
            d.closeTop();
        }
        d.tap("main_mine_layout");
        d.tap("set_layout");
        d.tap("setting_logout_text");
    }

    private void openFinish() {
        WorkOrderDetailItem item = new WorkOrderDetailItem();
        item.setPk_bill("WB0001");
        item.setEntitytypeid("maintenance");
        d.start(new Intent(d.app, MaintainSuccessActivity.class).putExtra("maintainsuccess", item));
        // Lets the screen's loads, the fault causes among them, settle before the caller moves on.
        d.settle(1000);
    }

    @Test
    public void causesCachedOnlineStayForTheUserAfterAnotherUserLoadsThem() {
        openFinish();
        logOut();
        d.loginAs("WY1001", "lisi", "654321");
        openFinish();
        logOut();
        d.loginAs("WY1001", "zhangsan", "123456");
        // Offline, zhangsan's causes must come from what was kept when he loaded them online, even
        // though lisi loaded them afterwards.
        d.network(false);
        openFinish();
        d.tap("tv_cause");
        assertEquals(3, d.rows("nice_spinner_list").size());
        assertTrue(d.rows("nice_spinner_list").get(0).contains("自然老化"));
    }
}
