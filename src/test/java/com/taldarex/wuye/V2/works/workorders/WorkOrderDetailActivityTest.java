/*
 * Opens one work order's detail screen from an intent that carries a WorkOrdersInfoItem for bill
 * WB0001, and waits for its content before each test. The tests check three things: that the
 * detail is kept in the local store and lists its helpers, repairers and materials; that an
 * extra-hours request is refused without a number and, once sent, is agreed in the approvals
 * module and recorded in the server data; and that sign-in by floor code succeeds only for the
 * bill's own floor.
 */
package com.taldarex.wuye.V2.works.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.ViewHelpPersonListActivity;
import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.Activity.Work.ViewMaterialRequistionActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.V2.works.myapprove.ApplyForApproveActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/** The work-order detail screen: extra hours (to their approval), helpers, repairers and materials. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        WorkOrdersInfoItem item = new WorkOrdersInfoItem();
        item.setPk_bill("WB0001");
        // Both pk_bill and entitytypeid travel on the item that the detail screen receives under
        // the "view_detail" extra.
        item.setEntitytypeid("maintenance");
        d.start(new Intent(d.app, WorkOrderDetailActivity.class).putExtra("view_detail", item));
        // Waiting for the loaded content means each test starts only after the detail has arrived;
        // setUp's assertion fails the test if that takes longer than 3000 ms.
        assertTrue(d.waitFor(3000, () -> "卫生间漏水".equals(d.text("work_detail_content"))));
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    @Test
    public void detailIsKeptLocallyAndListsItsPeopleAndMaterials() {
        assertEquals("待签到", d.text("work_detail_state"));
        // The detail is read back from LitePal's local store by pk_bill, so this checks that the
        // screen saved it, not only that it showed it.
        List<WorkOrderDetailItem> kept = DataSupport.where("pk_bill = ?", "WB0001").find(WorkOrderDetailItem.class);
        assertEquals("U0001", kept.get(0).getUserid());
        d.tap("work_detail_helpers");
        assertTrue(d.top() instanceof ViewHelpPersonListActivity);
        assertTrue(d.rows("taldarex_view_help_person_list").get(0).contains("李四"));
        // Each back tap returns to the detail screen, so the next list button can be tapped there.
        d.tap("taldarex_back");
        d.tap("work_detail_repairers");
        assertTrue(d.top() instanceof ViewMaintenancePersonnelActivity);
        assertTrue(d.rows("taldarex_view_personal").get(0).contains("张三（负责人）"));
        d.tap("taldarex_back");
        d.tap("work_detail_materiels");
        assertTrue(d.top() instanceof ViewMaterialRequistionActivity);
        assertEquals(2, d.rows("taldarex_view_material_list").size());
    }

    @Test
    public void extraHoursNeedANumberThenWaitForTheApprover() {
        d.tap("work_detail_more_time");
        assertTrue(d.top() instanceof MoreWorkTimeActivity);
        // Only the content is typed at first, so the submit that follows has no hours and must
        // give the hours error toast.
        d.type("more_work_content_input", "更换水管需要额外时间");
        d.tap("more_work_submit");
        assertTrue(d.waitFor(3000, () -> "请输入正确的工时".equals(d.lastToast())));
        d.type("more_work_time_input", "2");
        d.tap("more_work_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof WorkOrderDetailActivity));
        assertEquals("提交成功", d.lastToast());
        // the seed's work-hours approver (张三) finds it among his approvals and agrees
        d.signInToday();
        // The approvals list is expected to hold three entries, with the new request third (index
        // 2), and two once it is agreed and leaves the list.
        d.openModule("app_0029");
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 3));
        d.row("approve_list", 2, false);
        assertTrue(d.top() instanceof ApplyForApproveActivity);
        // The 2 typed as hours is read back on the approval screen as "2.0".
        assertTrue(d.waitFor(2000, () -> "2.0".equals(d.text("apply_for_time_input"))));
        d.tap("apply_for_agree");
        assertTrue(d.waitFor(2000, () -> d.rows("approve_list").size() == 2));
        // The last entry of the server's approvals array is taken to be the request just made; it
        // must point at WB0001 and carry the agreed state.
        JsonObject approval = d.server.data.getAsJsonArray("approvals").get(d.server.data.getAsJsonArray("approvals").size() - 1).getAsJsonObject();
        assertEquals("WB0001", approval.getAsJsonObject("auxiliaryItem").get("pk_bill").getAsString());
        assertEquals("已通过", approval.get("state").getAsString());
    }

    @Test
    public void signInByFloorCodeMustBeTheBillsFloor() {
        d.tap("work_detail_sign");
        assertTrue(d.top() instanceof Capture2Activity);
        // feedScan hands the open scanner a JSON floor code; B01F2 is not the bill's floor, so
        // sign-in is refused, and the second scan, B01F1, moves the state on.
        ZBarView.feedScan("{\"pk_floor\":\"B01F2\"}");
        assertTrue(d.waitFor(3000, () -> "签到失败,工单不在本层".equals(d.lastToast())));
        d.tap("work_detail_sign");
        ZBarView.feedScan("{\"pk_floor\":\"B01F1\"}");
        assertTrue(d.waitFor(3000, () -> "维修中".equals(d.text("work_detail_state"))));
        assertEquals("签到成功", d.lastToast());
    }
}
