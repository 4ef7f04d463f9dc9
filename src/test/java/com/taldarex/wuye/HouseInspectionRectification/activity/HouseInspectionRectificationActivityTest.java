/*
 * Opens the rectification bill list from the second home grid entry as wangwu, starting on the 待完成
 * tab for house 1栋1单元301. The tabs switch between pending and finished bills. The right title
 * opens a house picker, and the chosen house reloads the list with that house's key. A pending
 * bill's detail screen needs a photo before it completes; completing sets the first reformBills
 * entry to State 2, and the bill's history then shows the note as its first rectification.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rectification bills with a house filter, completing one with photos, and an item's history. */
@RunWith(RobolectricTestRunner.class)
public class HouseInspectionRectificationActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
        d.row("main_fragment_grid", 1, false);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectionRectificationActivity
                && d.find("客厅-墙面空鼓") != null));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void billsFollowTheTabAndTheHouseFilter() {
        assertEquals("1栋1单元301", d.text("house_name_tv"));
        d.tap("已完成");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("客厅-地面开裂") != null));
        d.tap("待完成");
        d.tap("taldarex_right_title");
        d.waitFor(3000, () -> d.find("确定") != null);
        d.tap("确定");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("101") != null));
        d.tap("taldarex_house_sure");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectionRectificationActivity && d.find("客厅-墙面空鼓") == null));
        // The latest request to queryReformBillListNew must carry pk_house H0101, the house chosen
        // as 101; reduce keeps the last element.
        assertEquals("H0101", d.server.received("/LsInterfaceServer/phoneServer/queryReformBillListNew")
                .stream().reduce((a, b) -> b).get().param("pk_house"));
    }

    @Test
    public void completeABillWithAPhotoThenSeeItsHistory() {
        d.tap("客厅-墙面空鼓");
        assertTrue(d.top() instanceof HouseInspectionRectificationDetailActivity);
        d.tap("btn_finish");
        assertEquals("请添加完成的图片", d.lastToast());
        // The first child of the photo list is the add-photo cell. Clicking its image opens the
        // chooser, and the short settle lets the dialog appear before its first item is picked.
        RecyclerView photos = d.top().findViewById(R.id.take_photo_list);
        ((ViewGroup) photos.getChildAt(0)).findViewById(R.id.take_photo_grid_img).performClick();
        d.settle(200);
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.type("completion_tv", "空鼓处已重新抹灰");
        d.tap("btn_finish");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectionRectificationActivity));
        assertEquals("完成成功!", d.lastToast());
        assertEquals("2", d.server.data.getAsJsonArray("reformBills").get(0).getAsJsonObject().get("State").getAsString());
        d.tap("已完成");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.find("客厅-墙面空鼓") != null));
        d.tap("客厅-墙面空鼓");
        d.tap("content_layout");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof HouseInspectionRectificationRecordActivity
                && d.find("空鼓处已重新抹灰") != null));
        assertEquals("第1次整改", d.text("reform_title_tv"));
    }
}
