/*
 * Tests the stock-take flow and business applications on fixed assets. setUp logs in, opens the
 * module, confirms the prompt and syncs, then waits until the main screen is back. The stock-take
 * test takes an asset from the bill under the 全部 filter and checks it under 我的 with a failing
 * result. It then reopens the check and recreates the screen. The application test files a scrap
 * request and verifies the application the server stores.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 F4 (stock-take: take assets from the whole bill, check mine) and F5 (business applications). */
@RunWith(RobolectricTestRunner.class)
public class FixedCheckActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.openModule("app_0037");
        d.tap("确定");
        d.tap("data_sync_start");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof FixedAssetsMainActivity));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void takeAnAssetAndCheckIt() {
        d.tap("fixed_assets_check");
        assertTrue(d.waitFor(3000, () -> d.rows("fixed_check_list").size() == 1));
        d.row("fixed_check_list", 0, false);
        assertTrue(d.top() instanceof FixedCheckDetailListActivity);
        // The detail list first shows zero assets, and 全部 below shows all three.
        assertEquals("共0个", d.text("tv_count"));
        d.tap("fixed_check_detail_state");
        d.tap("全部");
        assertEquals("共3个", d.text("tv_count"));
        d.tap("fixed_get");
        // Taking with nothing selected is refused.
        assertEquals("请选择要领取的资产", d.lastToast());
        // Selects the first asset, and taking it marks its row 已领取.
        d.tap("check_detail_select");
        d.tap("fixed_get");
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerViewCheckList").get(0).contains("已领取")));

        d.tap("fixed_check_detail_state");
        d.tap("我的");
        // After the take, the 我的 filter shows one asset.
        assertEquals("共1个", d.text("tv_count"));
        d.row("recyclerViewCheckList", 0, false);
        assertTrue(d.top() instanceof FixedAssetsDetaileActivity);
        d.tap("fixed_assets_check_btn");
        // Choosing the failing option requires a cause, so confirming without one only toasts.
        d.tap("renovation_dialog_radio_btn_false");
        d.tap("确定");
        assertEquals("不通过内容不能为空", d.lastToast());
        d.type("renovation_dialog_false_cause_content", "资产标签脱落");
        d.tap("确定");
        // A failing check with a cause returns to the list with the row marked 盘点不通过.
        assertTrue(d.top() instanceof FixedCheckDetailListActivity);
        assertTrue(d.rows("recyclerViewCheckList").get(0).contains("盘点不通过"));
        // reopened, the failed check is kept when confirmed again
        d.row("recyclerViewCheckList", 0, false);
        d.tap("fixed_assets_check_btn");
        d.tap("确定");
        assertTrue(d.rows("recyclerViewCheckList").get(0).contains("盘点不通过"));
        // rebuilt by the system, as after a rotation, the screen shows the list again
        d.top().recreate();
        d.settle(300);
        assertTrue(d.top() instanceof FixedCheckDetailListActivity);
        // A count of 1 rather than 3 shows that the recreated screen still applies the 我的 filter.
        assertEquals("共1个", d.text("tv_count"));
    }

    @Test
    public void applyToScrapAnAsset() {
        d.tap("assets_professional_work");
        assertTrue(d.top() instanceof FixedOperationActivity);
        // The applications screen lists an already approved application from the server.
        assertTrue(d.waitFor(3000, () -> d.find("审批通过") != null));
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof AddOperationActivity);
        d.tap("tv_submit");
        // The application type is required before anything else.
        assertEquals("请选择申请类型", d.lastToast());
        // Row 2 of the type list gives the 报废 application checked below, and row 0 of the org list
        // picks the organisation.
        d.row("recyclerViewType", 2, false);
        d.row("recyclerViewOrg", 0, false);
        // The right title opens the asset chooser, where the first asset is selected and
        // confirmed.
        d.tap("taldarex_right_title");
        assertTrue(d.top() instanceof FixedAssetsActivity);
        d.tap("fixed_item_select");
        d.tap("tv_sure");
        assertTrue(d.top() instanceof AddOperationActivity);
        d.type("et_content", "主机无法开机");
        d.tap("tv_submit");
        assertTrue(d.waitFor(3000, () -> d.top() instanceof FixedOperationActivity));
        assertTrue(d.waitFor(3000, () -> d.find("报废") != null));
        // The new application is stored second; it is pending approval and holds asset FA001.
        com.google.gson.JsonObject apply = d.server.data.getAsJsonArray("fixedApplies").get(1).getAsJsonObject();
        assertEquals("待审批", apply.get("state").getAsString());
        assertEquals("FA001", apply.getAsJsonArray("fixedassets").get(0).getAsJsonObject().get("pk_fixedasset").getAsString());
    }
}
