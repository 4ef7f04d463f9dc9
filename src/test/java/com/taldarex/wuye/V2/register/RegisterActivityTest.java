/*
 * Checks number validation on the phone register screen, which needs no login, so setUp only
 * builds the driver. A number with a non-mobile prefix is rejected with a toast. Input longer than
 * eleven digits is cut to eleven, and the cut number is still rejected. The back button then
 * finishes the screen.
 */
package com.taldarex.wuye.V2.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register by phone checks the number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
    public void onlyAMobileNumberIsTaken() {
        d.start(new Intent(d.app, RegisterActivity.class));
        d.type("phone_edit", "12800000000");
        d.tap("get_validate_code");
        assertEquals("您输入的不是电话号码，请检查后重试！", d.lastToast());
        d.type("phone_edit", "1380000000012");
        // Thirteen typed digits leave only the first eleven, so the field caps its length.
        assertEquals("13800000000", d.text("phone_edit"));
        // Checks the exact text colour value of the next-step button once eleven digits are
        // present.
        assertEquals(0xFF01CEFF, ((TextView) d.require("next_operate")).getCurrentTextColor());
        d.tap("get_validate_code");
        assertEquals("您输入的不是电话号码，请检查后重试！", d.lastToast());
        d.tap("goback");
        // A null top means the screen finished with nothing left beneath it.
        assertNull(d.top());
    }
}
