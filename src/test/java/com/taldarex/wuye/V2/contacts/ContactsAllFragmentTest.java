/*
 * Walks the contacts directory after a login. At first the people list holds one entry. Opening
 * org rows 0 and 1 grows the org list to four rows, and picking the fourth shows two people.
 * Typing a name and firing the search action filters the people list, down to an empty list for a
 * name that nobody has. Closing row 1 again brings the org list back to two rows.
 */
package com.taldarex.wuye.V2.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts directory (org tree, people by org, name search). */
@RunWith(RobolectricTestRunner.class)
public class ContactsAllFragmentTest {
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
     * Typing alone does not search; the helper fires IME_ACTION_SEARCH on the same field and
     * settles 300 ms before the caller reads rows.
     */
    private void search(String name) {
        d.type("main_contacts_search", name);
        ((EditText) d.require("main_contacts_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(300);
    }

    @Test
    public void orgTreeUnfoldsToPeopleAndSearchFindsByName() {
        d.loginAs("WY1001", "zhangsan", "123456");
        d.tap("main_message_layout");
        d.tap("main_chat_title");
        // The org tree arrives asynchronously after the tab opens, so the test polls for up to
        // 4000 ms for the first person instead of asserting at once.
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_people_list").size() == 1));
        assertEquals("赵总 | 13900000001 | 示例物业服务有限公司", d.rows("contacts_people_list").get(0));
        // Unfolding row 0 and then row 1 gives four rows, so index 3 is a level below them whose
        // people are then listed.
        d.row("contacts_org_list", 0, false);
        d.row("contacts_org_list", 1, false);
        assertEquals(4, d.rows("contacts_org_list").size());
        d.row("contacts_org_list", 3, false);
        assertTrue(d.waitFor(2000, () -> d.rows("contacts_people_list").size() == 2));
        assertTrue(d.rows("contacts_people_list").get(1).startsWith("李小红"));
        search("王");
        assertTrue(d.waitFor(2000, () -> d.rows("contacts_people_list").equals(List.of("王五 | 13800000003 | 工程部"))));
        // a name nobody has: the list empties
        search("钱");
        assertTrue(d.waitFor(2000, () -> d.rows("contacts_people_list").isEmpty()));
        // closing the project folds its departments away again
        d.row("contacts_org_list", 1, false);
        // Closing row 1 hides the two rows it unfolded, so the count drops from four back to two.
        assertEquals(2, d.rows("contacts_org_list").size());
    }
}
