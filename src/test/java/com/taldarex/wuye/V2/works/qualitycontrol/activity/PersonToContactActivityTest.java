/*
 * Starts the contact picker directly after sign-in, opens its third row, ticks the member check
 * box and confirms. It then reads RESULT_OK and the ContactsItem in the contactsItem extra,
 * expecting 赵六. AppDriver is created inside the test rather than in a @Before method, and tearDown
 * stops it afterwards.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.net.Bean.ContactsItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** G5 Q3: the contact picker returns the one person checked. */
@RunWith(RobolectricTestRunner.class)
public class PersonToContactActivityTest {
    private AppDriver d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void returnsTheCheckedPerson() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, PersonToContactActivity.class));
        assertTrue(d.waitFor(3000, () -> d.rows("select_contacts_expandable_list").size() == 4));
        // The picker is captured while it is on top, because its result code and intent are read
        // from this reference after confirming.
        Activity picker = d.top();
        // Row 2 of the four expandable rows is the one whose member, 赵六, is ticked next.
        d.row("select_contacts_expandable_list", 2, false);
        d.tap("list_item_contact_member_select_check_box");
        d.tap("select_contacts_confirm_btn");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        ContactsItem item = (ContactsItem) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("contactsItem");
        assertEquals("赵六", item.getPsnname());
    }
}
