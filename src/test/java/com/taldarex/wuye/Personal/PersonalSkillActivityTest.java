/*
 * Checks the skills and certificates screen of the mine tab and adding a certificate.
 * addedAndListed is the shared end of the add tests, after a photo has been taken from the camera
 * or picked from the album. It fills name and expiry date, adds, and reopens the list from the
 * mine tab to find the new row. The refusal test walks through the form's checks in order.
 */
package com.taldarex.wuye.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skills and certificates, and adding a certificate with a photo from the camera or the album. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSkillActivityTest {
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
    public void skillsAndCertificatesOfTheUserShow() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("set_sjtb");
        assertTrue(d.waitFor(5000, () -> d.rows("personal_skill_list").size() == 1));
        // The skill grid must list exactly these two skills in this order.
        assertEquals(List.of("水电维修", "电梯巡检"), d.rows("personal_skill_grid"));
        // List rows show certificate name and expiry date joined by " | ".
        assertEquals("电工证 | 2028-06-30", d.rows("personal_skill_list").get(0));
    }

    @Test
    public void addedCertificateShowsWhenTheListOpensAgain() {
        MineSteps.openMine(d, "lisi", "654321");
        d.tap("set_sjtb");
        d.tap("personal_skill_add");
        d.tap("add_personal_skill_add");
        // With nothing filled in, the missing photo is reported first.
        assertEquals("请选择照片", d.lastToast());
        d.tap("add_personal_skill_image_lp");
        d.dialogItem(1);
        d.tap("camera_take_photo");
        addedAndListed("消防设施操作员", "2029-01-31");
    }

    /** Names the certificate with the photo taken, adds it, and finds it when the list opens again. */
    private void addedAndListed(String name, String date) {
        d.type("add_personal_skill_name", name);
        d.type("add_personal_skill_date", date);
        d.tap("add_personal_skill_add");
        // A successful add returns to the certificate list; going back and reopening it reloads
        // the list from the server.
        assertTrue(d.waitFor(5000, () -> d.top() instanceof PersonalSkillActivity));
        assertEquals("添加成功", d.lastToast());
        d.back();
        d.tap("set_sjtb");
        // Exactly one row is expected, so the user opening the add tests starts with no
        // certificates.
        assertTrue(d.waitFor(5000, () -> d.rows("personal_skill_list").size() == 1));
        assertEquals(name + " | " + date, d.rows("personal_skill_list").get(0));
    }

    @Test
    public void certificateWithAnAlbumPhotoIsAdded() throws Exception {
        MineSteps.openMine(d, "lisi", "654321");
        d.tap("set_sjtb");
        d.tap("personal_skill_add");
        d.tap("add_personal_skill_image_lp");
        // Option 0 of the photo dialog is the album; d.photo supplies the picked picture and
        // returns true when it was delivered.
        d.dialogItem(0);
        assertTrue(d.photo());
        addedAndListed("特种设备安全管理员", "2030-05-31");
    }

    @Test
    public void certificateWithABadDateIsRefused() {
        MineSteps.openMine(d, "lisi", "654321");
        d.tap("set_sjtb");
        d.tap("personal_skill_add");
        d.tap("add_personal_skill_image_lp");
        d.dialogItem(1);
        d.tap("camera_take_photo");
        d.tap("add_personal_skill_add");
        // Once a photo is present, the name is checked next and then the expiry date.
        assertEquals("请输入证书名称", d.lastToast());
        d.type("add_personal_skill_name", "电工证");
        d.tap("add_personal_skill_add");
        assertEquals("请输入到期时间", d.lastToast());
        d.type("add_personal_skill_date", "明年");
        d.tap("add_personal_skill_add");
        // A date text that is not a date passes both checks but the add fails, and the add screen
        // stays open.
        assertTrue(d.waitFor(5000, () -> "添加失败".equals(d.lastToast())));
        assertTrue(d.top() instanceof AddPersonalSkillActivity);
    }
}
