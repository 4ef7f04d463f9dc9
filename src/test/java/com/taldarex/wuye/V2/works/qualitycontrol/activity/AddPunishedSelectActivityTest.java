/*
 * Tests the picker of people to penalize, started directly with an empty QueryPersonInfo list and
 * org ORG0001. setUp waits for 赵总 to appear, taps the company row, then the project department
 * row, and ticks the first person, 张三. Each test therefore starts with one person in the chosen
 * grid. confirm taps 确定, checks that the picker is finishing and reads its result list from the
 * contactsItem extra.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 Q3 picker of people to penalize: org tree, its people, the chosen grid, confirm as contactsItem. */
@RunWith(RobolectricTestRunner.class)
public class AddPunishedSelectActivityTest {
    private AppDriver d;
    /**
     * Kept so that confirm can read the result intent from this activity after 确定 finishes it.
     */
    private Activity picker;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        picker = d.start(new Intent(d.app, AddPunishedSelectActivity.class)
                .putExtra("QueryPersonInfo", new ArrayList<QueryPersonInfo>()).putExtra("pk_org", "ORG0001"));
        assertTrue(d.waitFor(3000, () -> d.rows("add_partner_people_list").contains("赵总")));
        // 展开公司，再点项目部
        d.row("add_partner_org_list", 0, false);
        // Index 1 is the project department row that appears once row 0 has been tapped.
        d.row("add_partner_org_list", 1, false);
        assertTrue(d.waitFor(3000, () -> d.rows("add_partner_people_list").contains("张三")));
        d.tap("quality_select_person_check");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @SuppressWarnings("unchecked")
    private List<QueryPersonInfo> confirm() {
        d.tap("确定");
        assertTrue(picker.isFinishing());
        // The extra is cast without a check to a list of QueryPersonInfo, and the annotation on
        // the method silences that warning.
        return (List<QueryPersonInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("contactsItem");
    }

    @Test
    public void picksAPersonOfTheProjectAndReturnsIt() {
        assertEquals("- | 示例物业服务有限公司", d.rows("add_partner_org_list").get(0));
        // Once 张三 is ticked, the first people row reads 已有参与人 followed by his name and a 删除
        // button.
        assertEquals("已有参与人 | 张三 | 删除", d.rows("add_partner_people_list").get(0));
        List<QueryPersonInfo> chosen = confirm();
        assertEquals(1, chosen.size());
        // PS02 is the key of 张三, the one person returned.
        assertEquals("PS02", chosen.get(0).getPk_psn());
    }

    @Test
    public void deletingFromTheGridDropsThePerson() {
        // Removing the only chosen person leaves just the 已有参与人 label, and confirm then returns an
        // empty list.
        d.tap("删除");
        assertEquals("已有参与人", d.rows("add_partner_people_list").get(0));
        assertTrue(confirm().isEmpty());
    }
}
