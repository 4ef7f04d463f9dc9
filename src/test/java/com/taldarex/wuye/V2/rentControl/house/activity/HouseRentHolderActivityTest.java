/*
 * Opens the owner screen of a rent-table house from the house popup after login and checks edits
 * to the holder's details. The first test rejects a short phone number. It then saves a valid
 * phone and a new name and reads both back from the server's clients data. The second test saves
 * unchanged fields and checks that a field shown with a placeholder is sent empty. The header
 * button switches between edit and save, so its taps surround each round of typing.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 R2: a rent-table house's owner info, edited with a wrong phone and then a right one. */
@RunWith(RobolectricTestRunner.class)
public class HouseRentHolderActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        // Closes the screens so the shared house and holder managers drop them as observers.
        d.finishAll();
        d.stop();
    }

    @Test
    public void ownerOfARentHouseOpensFromThePopupAndTakesAnEdit() {
        d.openModule("app_0050");
        assertTrue(d.waitFor(3000, () -> d.find("101") != null));
        d.tap("101");
        assertTrue(d.openPopup() != null);
        d.tap("tvOk");
        assertTrue(d.top() instanceof HouseRentHolderActivity);
        // Waiting for the holder's name shows that the owner data has loaded before editing
        // starts.
        assertTrue(d.waitFor(3000, () -> "王建国".equals(d.text("taldarex_infor_holder_name"))));
        // The first tap enters edit mode; the next tap on the same button saves.
        d.tap("taldarex_right_title");
        d.type("taldarex_infor_holder_phone", "1390000");
        d.tap("taldarex_right_title");
        // A seven-digit phone fails the format check.
        assertTrue(d.waitFor(3000, () -> "手机号格式不正确".equals(d.lastToast())));
        d.tap("taldarex_right_title");
        d.type("taldarex_infor_holder_phone", "13911112222");
        d.type("taldarex_infor_holder_name", "王建华");
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "修改成功".equals(d.lastToast())));
        // The first client record has taken both the new phone and the new name.
        assertEquals("13911112222", d.server.data.getAsJsonArray("clients").get(0).getAsJsonObject().get("cellphone").getAsString());
        assertEquals("王建华", d.server.data.getAsJsonArray("clients").get(0).getAsJsonObject().get("client_name").getAsString());
    }

    @Test
    public void emptyContactFieldsAreNotSentAsTheirPlaceholder() {
        d.openModule("app_0050");
        assertTrue(d.waitFor(3000, () -> d.find("101") != null));
        d.tap("101");
        d.tap("tvOk");
        assertTrue(d.waitFor(3000, () -> "王建国".equals(d.text("taldarex_infor_holder_name"))));
        // This is the placeholder shown when the email is empty.
        assertEquals("无", d.text("taldarex_infor_holder_email"));
        d.tap("taldarex_right_title");
        d.tap("taldarex_right_title");
        assertTrue(d.waitFor(3000, () -> "修改成功".equals(d.lastToast())));
        // The email parameter of the first update request is empty rather than the placeholder
        // text.
        assertEquals("", d.server.received("/LsInterfaceServer/phoneServer/updateClientInfo").get(0).param("email"));
    }
}
