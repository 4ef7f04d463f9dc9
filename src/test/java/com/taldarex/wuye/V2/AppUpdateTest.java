/*
 * Checks the update offer shown after login. publish puts a version record into the server's
 * latestApk data before logging in. The test then answers the upgrade dialog and inspects, through
 * downloadStarted, whether DownLoadService was started. A version the test treats as the same or
 * older must raise no forced-upgrade dialog.
 */
package com.taldarex.wuye.V2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.DownLoadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A newer version on the server is offered after login and its download starts. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Puts the record under the app's package key, so it answers the latest-version query made at
     * start-up with this version code, upgrade flag and download URL.
     */
    private void publish(String versionCode, String isUpgrade) {
        JsonObject apk = new JsonObject();
        apk.addProperty("versioncode", versionCode);
        apk.addProperty("isUpgrade", isUpgrade);
        apk.addProperty("url", d.server.baseUrl() + "/apk/wuye.apk");
        d.server.data.getAsJsonObject("latestApk").add("com.taldarex.wuye", apk);
    }

    /** The DownLoadService start among the services started since the last look, or null. */
    private Intent downloadStarted() {
        // Each getNextStartedService call consumes one queued service start, so the loop skips
        // other services and a later call sees only starts made after it.
        for (Intent i; (i = shadowOf(d.app).getNextStartedService()) != null; ) {
            if (DownLoadService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // Version code 2300 with upgrade flag N leads to the ordinary, cancelable upgrade dialog.
        publish("2300", "N");
        d.loginAs("WY1001", "zhangsan", "123456");
        assertTrue(d.waitFor(3000, () -> d.openDialog() != null && d.find("版本升级") != null));
        // putting it off starts nothing
        d.tap("取消");
        assertNull(downloadStarted());
        // offered once per opening of the main screen
        d.settle(500);
        assertNull(d.find("版本升级"));
        // Starting MainActivity again repeats the version check, and the dialog appears again.
        d.start(new Intent(d.app, MainActivity.class));
        assertTrue(d.waitFor(2000, () -> d.openDialog() != null && d.find("版本升级") != null));
        d.tap("确定");
        Intent download = downloadStarted();
        assertNotNull(download);
        // The download service receives the published URL in its downloadurl extra.
        assertEquals(d.server.baseUrl() + "/apk/wuye.apk", download.getStringExtra("downloadurl"));
        assertEquals("要开始更新了", d.lastToast());
    }

    @Test
    public void sameOrOlderVersionAsksNothing() {
        // Even with upgrade flag Y, version code 2222 must not bring up the forced-upgrade dialog.
        publish("2222", "Y");
        d.loginAs("WY1001", "zhangsan", "123456");
        d.settle(500);
        assertNull(d.find("强制版本升级"));
    }
}
