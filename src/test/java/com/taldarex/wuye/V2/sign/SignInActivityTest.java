/*
 * Checks attendance sign-in, the flag that App.getIsSign() uses to open gated modules. The driver
 * logs in and opens the sign-in screen from the main screen. Signing works only after a location
 * is fed to LocationClient. One test signs in, checks the history line and the longitude sent,
 * then goes back and opens grid item 2, which reaches the meter screen. The other test signs in
 * and out, then checks that the flag clears and that two sign records are stored.
 */
package com.taldarex.wuye.V2.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.works.enertgymeter.EnertgymeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Attendance sign-in opens the modules gated by App.getIsSign(). */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void openSignIn() {
        d.loginAs("WY1001", "zhangsan", "123456");
        d.tap("iv_sign_in");
        assertEquals(SignInActivity.class, d.top().getClass());
    }

    @Test
    public void signInAfterTheFixOpensGatedModule() {
        openSignIn();
        d.tap("taldarex_sign_button");
        // Signing before any location arrives is refused with a please-wait toast.
        assertEquals("正在定位，请稍后再签", d.lastToast());
        // Latitude comes first, then longitude; the place string is shown as the address.
        LocationClient.feedLocation(31.2304, 121.4737, "阳光花园东门");
        d.settle(200);
        assertEquals("阳光花园东门", d.text("adress_name"));
        d.tap("taldarex_sign_button");
        assertTrue(d.waitFor(3000, () -> "签到成功".equals(d.lastToast())));
        assertEquals("签退", d.text("taldarex_sign_button"));
        assertTrue(d.waitFor(2000, () -> d.text("sign_history").startsWith("签到 ") && d.text("sign_history").endsWith("阳光花园东门")));
        // xposition carries the longitude, 121.4737, not the latitude.
        assertEquals("121.4737", d.server.received("/LsInterfaceServer/lsServer/addSign").get(0).param("xposition"));
        d.tap("taldarex_location_back");
        assertTrue(d.top() instanceof MainActivity);
        // Grid item 2 reaches EnertgymeterActivity here because the user is signed in.
        d.row("main_fragment_grid", 2, false);
        assertEquals(EnertgymeterActivity.class, d.top().getClass());
    }

    @Test
    public void signOutClosesTheGateAgain() {
        openSignIn();
        LocationClient.feedLocation(31.2304, 121.4737, "阳光花园东门");
        d.settle(200);
        d.tap("taldarex_sign_button");
        assertTrue(d.waitFor(3000, () -> App.getMyApplication().getIsSign()));
        d.tap("taldarex_sign_button");
        assertTrue(d.waitFor(3000, () -> "签退成功".equals(d.lastToast())));
        assertTrue(!App.getMyApplication().getIsSign());
        assertEquals("签到", d.text("taldarex_sign_button"));
        // One record for signing in and one for signing out.
        assertEquals(2, d.server.data.getAsJsonArray("signs").size());
    }
}
