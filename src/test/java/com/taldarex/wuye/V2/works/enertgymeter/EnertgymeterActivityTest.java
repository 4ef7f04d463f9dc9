/*
 * Covers the energy meter module, opened after login and today's sign-in. The flow downloads the
 * meters, reads one through the list and entry screens, then uploads. After each step the main
 * screen's counters for total, finished and not submitted are checked. The upload is verified
 * against the meter data the server stores.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 M1: download the unit meters, read one, upload. */
@RunWith(RobolectricTestRunner.class)
public class EnertgymeterActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.signInToday();
        d.openModule("app_0009");
        // setUp signs in before opening the module, because without a sign-in the module only
        // toasts.
        assertTrue(d.top() instanceof EnertgymeterActivity);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void downloadReadAndUpload() {
        d.tap("taldarex_enertgy_download");
        // Two meters are downloaded, and the count is polled because it fills in after the
        // download.
        assertTrue(d.waitFor(3000, () -> "2".equals(d.text("taldarex_enertgy_meter_element_count"))));
        d.tap("taldarex_enertgy_layout");
        assertTrue(d.top() instanceof EnertgyMeterListActivity);
        d.row("enertgy_meter_list", 0, false);
        assertTrue(d.top() instanceof EnertgyMeterContentActivity);
        d.tap("taldarex_enertgy_meter_back");
        // Leaving the entry screen with no reading is refused with a toast.
        assertEquals("本次读数未输入或输入不合法", d.lastToast());
        d.type("taldarex_enertgy_meter_edit_value", "1250.5");
        d.tap("taldarex_enertgy_meter_back");
        assertTrue(d.top() instanceof EnertgyMeterListActivity);
        // Once saved by going back, the list row ends with the entered reading.
        assertTrue(d.rows("enertgy_meter_list").get(0).endsWith("本次读数 1250.5"));
        d.back();
        // One of the two meters has been read, so the finished count is 1.
        assertEquals("1", d.text("taldarex_enertgy_meter_element_finish_count"));
        d.tap("taldarex_enertgy_meter_submit");
        assertTrue(d.waitFor(3000, () -> "提交成功!".equals(d.lastToast())));
        // After the upload, nothing that was read remains unsubmitted.
        assertEquals("0", d.text("taldarex_enertgy_meter_element_none_submit_count"));
        JsonObject meter = d.server.data.getAsJsonArray("meters").get(0).getAsJsonObject();
        // The server stores the uploaded reading as predegree on the first meter.
        assertEquals("1250.5", meter.get("predegree").getAsString());
    }

    @Test
    public void uploadKeepsTheMetersNotYetRead() {
        d.tap("taldarex_enertgy_download");
        assertTrue(d.waitFor(3000, () -> "2".equals(d.text("taldarex_enertgy_meter_element_count"))));
        d.tap("taldarex_enertgy_layout");
        d.row("enertgy_meter_list", 0, false);
        d.type("taldarex_enertgy_meter_edit_value", "1250.5");
        d.tap("taldarex_enertgy_meter_back");
        d.back();
        d.tap("taldarex_enertgy_meter_submit");
        assertTrue(d.waitFor(3000, () -> "提交成功!".equals(d.lastToast())));
        // Only the read meter is uploaded and removed, and the unread one stays, so the total
        // drops from 2 to 1.
        assertEquals("1", d.text("taldarex_enertgy_meter_element_count"));
    }
}
