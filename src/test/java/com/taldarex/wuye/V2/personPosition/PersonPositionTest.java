/*
 * Tests the person position screen. With no one picked, refresh asks for a person. pick walks the
 * contacts picker down to 工程部 and taps a name. The screen then shows that person, their
 * organisation and a summary of the day's points. Picking the 人员轨迹 route type keeps only the trail
 * count. pick is static and is also called from AlarmLocationServiceTest.
 */
package com.taldarex.wuye.V2.personPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A staff member's points for the day, then only the route type picked. */
@RunWith(RobolectricTestRunner.class)
public class PersonPositionTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, PersonPositionActivity.class));
        d.settle(300);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** In the contacts picker, unfolds the company, the project and 工程部, and taps a person there. */
    static void pick(AppDriver d, String name) {
        // The picker starts with a single row. Each tap unfolds one level beneath the tapped row,
        // so the next row to open sits at the next index.
        assertTrue(d.waitFor(4000, () -> d.rows("contacts_org_list").size() == 1));
        d.row("contacts_org_list", 0, false);
        d.row("contacts_org_list", 1, false);
        d.row("contacts_org_list", 2, false);
        // The name is waited for, because the department's people appear after the last unfold.
        assertTrue(d.waitFor(2000, () -> d.find(name) != null));
        d.tap(name);
        d.settle(800);
    }

    @Test
    public void j33PickAPersonThenARouteType() {
        d.tap("person_refresh");
        assertEquals("请选择人员", d.lastToast());
        d.tap("tv_person");
        assertEquals(StringListActivity.class, d.top().getClass());
        pick(d, "王五");
        assertEquals("王五", d.text("tv_person"));
        assertEquals("工程部", d.text("tv_organization"));
        // Before a route type is picked, every kind is counted: 2 trail points and 1 work order.
        assertTrue(d.text("person_line"), d.text("person_line").endsWith("轨迹2 工单1 巡检0 上报0"));
        d.tap("person_query_type");
        assertEquals(LineTypeActivity.class, d.top().getClass());
        d.tap("人员轨迹");
        d.settle(800);
        // With 人员轨迹 picked, the work order count drops to 0 and the same 2 trail points remain.
        assertEquals("人员轨迹：轨迹2 工单0 巡检0 上报0", d.text("person_line"));
    }
}
