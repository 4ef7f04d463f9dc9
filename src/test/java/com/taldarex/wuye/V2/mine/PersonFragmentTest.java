/*
 * Logs in as lisi through MineSteps.openMine, then checks the mine tab's name and organisation
 * lines. It then taps the personal info, skill and settings rows in turn, expecting each one's
 * screen on top. back() between taps returns to the tab so that the next row can be tapped.
 */
package com.taldarex.wuye.V2.mine;

import static org.junit.Assert.assertEquals;

import com.taldarex.wuye.Activity.Setting.SettingActivity;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Personal.MineSteps;
import com.taldarex.wuye.Personal.PersonalInfoActivity;
import com.taldarex.wuye.Personal.PersonalSkillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab shows the user and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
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
    public void mineTabShowsTheUserAndOpensItsRows() {
        MineSteps.openMine(d, "lisi", "654321");
        // The name and organisation shown are those of lisi, not of the zhangsan used in other
        // tests.
        assertEquals("李四", d.text("main_contacts_person_name"));
        assertEquals("所属组织：阳光花园客服中心", d.text("main_contacts_person_project"));
        d.tap("set_grxx");
        assertEquals(PersonalInfoActivity.class, d.top().getClass());
        d.back();
        d.tap("set_sjtb");
        assertEquals(PersonalSkillActivity.class, d.top().getClass());
        d.back();
        d.tap("set_layout");
        // The last screen is left open; tearDown stops the driver.
        assertEquals(SettingActivity.class, d.top().getClass());
    }
}
