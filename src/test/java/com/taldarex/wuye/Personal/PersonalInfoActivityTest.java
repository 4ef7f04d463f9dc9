/*
 * Edits the profile from the mine tab and checks where the edits land. That means the screen, the
 * server's users row found through MineSteps.row, and the stored header photo setting. Each test
 * builds a fresh AppDriver and logs in through MineSteps.openMine.
 */
package com.taldarex.wuye.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.system.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit the profile (name, sex, phone, photo). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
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
     * Returns the server row whose userid matches, or null when none does.
     */
    private JsonObject user(String id) {
        return MineSteps.row(d, "users", "userid", id);
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheMineTab() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("set_grxx");
        d.tap("personal_info_name_lp");
        d.type("change_name_text", "张小三");
        d.tap("change_name_btn");
        d.tap("personal_info_sex_lp");
        d.tap("change_sex_female");
        d.tap("personal_info_phone_lp");
        d.type("change_phone_text", "1390000");
        d.tap("change_phone_btn");
        // A seven-digit number is refused; the eleven-digit one typed next is accepted.
        assertEquals("请输入正确电话", d.lastToast());
        d.type("change_phone_text", "13900000002");
        d.tap("change_phone_btn");
        d.tap("personal_info_idcard_image");
        // Option 1 of the photo dialog goes to the camera screen, whose take-photo button is
        // tapped next.
        d.dialogItem(1);
        d.tap("camera_take_photo");
        assertEquals("女", d.text("personal_info_sex"));
        // The title's right button saves the profile and returns to MainActivity, whose mine tab
        // then shows the new name.
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(5000, () -> d.top() instanceof MainActivity));
        assertEquals("修改成功！", d.lastToast());
        assertEquals("张小三", d.text("main_contacts_person_name"));
        JsonObject u = user("U0001");
        assertEquals("张小三", u.get("name").getAsString());
        // The female choice is stored as "0" in the server's sex field.
        assertEquals("0", u.get("sex").getAsString());
        assertEquals("13900000002", u.get("mobile").getAsString());
        assertTrue(u.has("photo"));
    }

    @Test
    public void editWithoutANewPhotoKeepsTheStoredPhoto() {
        MineSteps.openMine(d, "zhangsan", "123456");
        // The photo path is set after login and before the profile opens, so a save without a new
        // photo must leave it as it is.
        SpUtils.writeStrConfig("user_header_photo", "/sdcard/head.jpeg", d.app);
        d.tap("set_grxx");
        d.tap("personal_info_name_lp");
        d.type("change_name_text", "张小三");
        d.tap("change_name_btn");
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(5000, () -> d.top() instanceof MainActivity));
        assertEquals("/sdcard/head.jpeg", SpUtils.readStrConfig("user_header_photo", d.app));
    }

    @Test
    public void emptyNameIsRefusedAndBackKeepsTheOldName() {
        MineSteps.openMine(d, "lisi", "654321");
        d.tap("set_grxx");
        d.tap("personal_info_name_lp");
        d.tap("change_name_btn");
        assertEquals("请输入姓名", d.lastToast());
        d.back();
        // Going back after the refused empty name keeps the name and sex that were loaded.
        assertEquals("李四", d.text("personal_info_name"));
        assertEquals("女", d.text("personal_info_sex"));
    }
}
