/*
 * Checks that tapping the 学习 tab after login leaves MainActivity on top. It also checks that
 * neither the mine tab's person name nor the home grid is found, so the learn page shows neither
 * of them.
 */
package com.taldarex.wuye.V2.learn;

import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learn tab opens (an empty page). */
@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {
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
    public void learnTabOpensWithoutError() {
        // The login is done here rather than in setUp, which only builds the driver.
        d.loginAs("WY1001", "zhangsan", "123456");
        d.tap("学习");
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(d.find("main_contacts_person_name") == null && d.find("main_fragment_grid") == null);
    }
}
