/*
 * Checks where the splash screen leads, with a fresh AppDriver for each test that is stopped after
 * it. On a first launch, SplashActivity shows, and after a 1200 ms settle LoginActivity is on top.
 * After a login, the test clears every activity and reruns the application's onCreate to act as a
 * new process. The relaunch must then reach MainActivity and send a second login request that
 * carries the saved user code and password.
 */
package com.taldarex.wuye.V2;

import static org.junit.Assert.assertEquals;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.login.LoginActivity;
import com.taldarex.wuye.system.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash screen sends a new user to login and a saved login straight home. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Path of the login request; received(LOGIN) lists only calls to it, so the first login gives
     * one entry and the relaunch adds a second at index 1.
     */
    private static final String LOGIN = "/LsInterfaceServer/lsServer/checkUserAndroid";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void newUserGoesToLogin() {
        d.launchApp();
        assertEquals(SplashActivity.class, d.top().getClass());
        d.settle(1200);
        assertEquals(LoginActivity.class, d.top().getClass());
        // With nobody logged in, the can_repair_self config must read "0" once the splash has
        // moved on.
        assertEquals("0", SpUtils.readStrConfig("can_repair_self", d.app));
    }

    @Test
    public void relaunchWithSavedLoginGoesHomeAndLogsInAgain() {
        d.loginAs("WY1001", "zhangsan", "123456");
        assertEquals(1, d.server.received(LOGIN).size());
        // Finishing every activity first means the next launchApp starts again from the splash
        // screen.
        d.finishAll();
        // the process starts again: App reloads the saved tenant and user
        App.getMyApplication().onCreate();
        d.launchApp();
        d.settle(1200);
        assertEquals(MainActivity.class, d.top().getClass());
        assertEquals(2, d.server.received(LOGIN).size());
        assertEquals("zhangsan", d.server.received(LOGIN).get(1).param("usercode"));
        assertEquals("123456", d.server.received(LOGIN).get(1).param("password"));
    }
}
