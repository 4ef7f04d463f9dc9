/*
 * Drives the scanner screen through the app's own UI. Each test logs in as zhangsan, opens
 * Capture2Activity from the home scan icon or directly with a "from" extra, and feeds it a decoded
 * string through ZBarView.feedScan. A JSON object with pk_floor opens WorkSweepSignActivity when
 * the floor has orders, and returns to MainActivity with a toast when it has none. Any other text
 * is turned away. With a "from" extra, the scanned text is handed back as the activity result or,
 * for equipment, looked up among known devices.
 */
package com.taldarex.wuye.CameraView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.Activity.Work.WorkSweepSignActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/** Scan a floor code and sign in its work orders; the shared scanner. */
@RunWith(RobolectricTestRunner.class)
public class Capture2ActivityTest {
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
     * Feeds the text as if the camera had decoded it, then settles for 300 ms so the next
     * assertion sees the resulting screen change or toast.
     */
    private void scan(String text) {
        ZBarView.feedScan(text);
        d.settle(300);
    }

    @Test
    public void floorScanListsItsOrdersAndSignsOne() {
        d.tap("iv_scan");
        assertTrue(d.top() instanceof Capture2Activity);
        scan("{\"pk_floor\":\"B01F1\"}");
        assertTrue(d.top() instanceof WorkSweepSignActivity);
        // Floor B01F1 has two work orders, and the first is WB0001; the wait gives the list time
        // to fill before its rows are counted.
        assertTrue(d.waitFor(3000, () -> d.rows("taldarex_work_orders_list_view").size() == 2));
        assertTrue(d.rows("taldarex_work_orders_list_view").get(0).contains("WB0001"));
        d.tap("签到");
        assertTrue(d.waitFor(3000, () -> d.find("签到成功") != null));
        // The sign-in also shows in the server data: the first workBills entry is flagged signed,
        // and its row then reads 已签到.
        assertTrue(d.server.data.getAsJsonArray("workBills").get(0).getAsJsonObject().get("signed").getAsBoolean());
        assertTrue(d.rows("taldarex_work_orders_list_view").get(0).contains("已签到"));
    }

    @Test
    public void codeThatIsNotAFloorIsTurnedAway() {
        d.tap("iv_scan");
        scan("http://example.com/not-a-floor");
        assertEquals("抱歉，您还可以试一试其他二维码", d.lastToast());
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void floorWithoutOrdersSaysSo() {
        d.tap("iv_scan");
        scan("{\"pk_floor\":\"F020101\"}");
        assertTrue(d.waitFor(3000, () -> "本层没有任务".equals(d.lastToast())));
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void sharedScannerReturnsTheCodeOrAsksToSyncAnUnknownDevice() {
        // With fixed_assets_scan, the scanner does not route the code; it finishes with RESULT_OK
        // and returns the raw text under the sweepJson extra.
        Activity scanner = d.start(new Intent(d.app, Capture2Activity.class).putExtra("from", "fixed_assets_scan"));
        scan("FA-0001");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("FA-0001", shadowOf(scanner).getResultIntent().getStringExtra("sweepJson"));

        // With equipment_er_result, the unknown code EQ-404 gives both a toast and a dialog that
        // asks the user to sync data.
        d.start(new Intent(d.app, Capture2Activity.class).putExtra("from", "equipment_er_result"));
        scan("EQ-404");
        assertEquals("未查询到当前设备", d.lastToast());
        assertNotNull(d.find("未查询到当前设备，请去去同步数据"));
    }
}
