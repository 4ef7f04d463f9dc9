/*
 * Tests scanning started maintenance equipment from the dashboard, filling its item form and
 * submitting it. Each test builds its driver through the shared helper, which syncs, feeds
 * EQ-PUMP-2 to the scanner and marks it normal so the item form shows. Form rows are reached by
 * scrolling the RecyclerView to a position before taking its view holder, and saving runs the item
 * checks behind the toasts asserted here. The last test also plants a finished item of another
 * user to check that submit leaves it in the local table.
 */
package com.taldarex.wuye.V2.works.newmaintainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainScanEquipsActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Scan started equipment, fill its items, submit it. */
@RunWith(RobolectricTestRunner.class)
public class NewMaintainScanTest {
    private AppDriver d;

    @After
    public void tearDown() {
        d.stop();
    }

    /** Row n of the form, scrolled into view. */
    private View formRow(int n) {
        RecyclerView list = (RecyclerView) d.require("new_maintain_equip_list");
        d.rows("new_maintain_equip_list");
        list.scrollToPosition(n);
        d.settle(200);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and the 200 ms settle come first; without them this line would throw.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** zhoujian syncs, scans EQ-PUMP-2 and marks it normal, so its form shows. */
    private void scanPumpAndMarkNormal() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhoujian", "246810");
        d.row("main_fragment_grid", 3, false);
        d.tap("同步");
        assertTrue(d.waitFor(3000, () -> "同步成功".equals(d.lastToast())));
        d.tap("new_maintain_btn");
        assertTrue(ZBarView.feedScan("EQ-PUMP-2"));
        assertTrue(d.waitFor(3000, () -> d.top() instanceof NewMaintainScanEquipsActivity));
        d.rows("new_maintain_equip_list");
        d.tap("正常");
    }

    @Test
    public void aTextResultIsSavedAsNormal() {
        scanPumpAndMarkNormal();
        ((EditText) formRow(2).findViewById(R.id.new_inspection_detail_item_content)).setText("良好");
        formRow(3).findViewById(R.id.new_inspection_detail_item_save_btn).performClick();
        d.settle(200);
        assertEquals("保存成功", d.lastToast());
    }

    @Test
    public void emptyAndOutOfRangeItemsAreRefusedThenTheEquipmentIsSavedAndSubmitted() {
        scanPumpAndMarkNormal();
        formRow(3).findViewById(R.id.new_inspection_detail_item_save_btn).performClick();
        d.settle(200);
        // Saving at once fails because the second item is empty.
        assertEquals("第2个保养内容为空，请填写保养内容", d.lastToast());
        ((EditText) formRow(2).findViewById(R.id.new_inspection_detail_item_content)).setText("70");
        formRow(3).findViewById(R.id.new_inspection_detail_item_save_btn).performClick();
        d.settle(200);
        // 70 is refused as outside the item's normal range without a note; 45 below lies inside it
        // and saves.
        assertEquals("第2个保养值处于异常范围，请填写保养说明", d.lastToast());
        ((EditText) formRow(2).findViewById(R.id.new_inspection_detail_item_content)).setText("45");
        formRow(3).findViewById(R.id.new_inspection_detail_item_save_btn).performClick();
        d.settle(200);
        assertEquals("保存成功", d.lastToast());
        d.back();
        // Back on the dashboard, one piece of equipment is waiting to be submitted.
        assertTrue(d.waitFor(3000, () -> "1".equals(d.text("inspection_no_commit_num"))));
        // another user's finished item, not yet sent, stays after this user's submit
        MaintainEquipItemBean other = new MaintainEquipItemBean();
        other.setUserid("U-OTHER");
        other.setDetailEndtime("2026-12-01 10:00:00");
        other.setEquipmentMaintenance(true);
        // The planted row has another user id, an end time and the mode flag, so it looks like
        // finished work belonging to someone else.
        other.save();
        d.tap("new_maintain_submit_btn");
        assertTrue(d.waitFor(5000, () -> "提交成功".equals(d.lastToast())));
        // After submit the planted row is still there, and the server marks the second equipment
        // of the second bill 已完成.
        assertEquals(1, DataSupport.where("userid = ?", "U-OTHER").count(MaintainEquipItemBean.class));
        assertEquals("已完成", d.server.data.getAsJsonArray("wbBills").get(1).getAsJsonObject()
                .getAsJsonArray("equipments").get(1).getAsJsonObject().get("billstate").getAsString());
    }
}
