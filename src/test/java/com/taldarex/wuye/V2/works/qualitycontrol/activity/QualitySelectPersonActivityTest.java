/*
 * Starts the department person picker directly with pk_org CO03 after sign-in and waits for its
 * two people. It checks that the department row reads 工程部, ticks a person's check box and
 * confirms. The contactsItem extra of the result intent is read as a single QueryPersonInfo,
 * expected to be 王五.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 Q3 picker: the people of the form's department, one ticked and returned as contactsItem. */
@RunWith(RobolectricTestRunner.class)
public class QualitySelectPersonActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void picksOnePersonOfTheDepartment() {
        Activity picker = d.start(new Intent(d.app, QualitySelectPersonActivity.class).putExtra("pk_org", "CO03"));
        assertTrue(d.waitFor(3000, () -> d.rows("people_list").size() == 2));
        // The first org row is the department for CO03, whose two people fill the list.
        assertEquals("工程部", d.rows("people_org_list").get(0));
        d.tap("quality_select_person_check");
        d.tap("select_people_btn");
        // Here contactsItem carries a single QueryPersonInfo, not the list that the penalty picker
        // returns.
        QueryPersonInfo chosen = (QueryPersonInfo) shadowOf(picker).getResultIntent().getSerializableExtra("contactsItem");
        assertEquals("王五", chosen.getPsnname());
    }
}
