/*
 * Exercises the login screen from a fresh launch. A code entered in the account code dialog is
 * checked against the proConfig endpoint. On success, a ProjectConfigItem is stored and the app's
 * account code and server address are set. The login button then checks, in turn, the empty
 * fields, whether a code has been verified, and the password. A good login opens MainActivity,
 * stores a UserInfoItem and fills the app's user fields.
 */
package com.taldarex.wuye.V2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.login.bean.ProjectConfigItem;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Verify the account code and log in, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.launchApp();
        d.settle(1200);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Opens the code dialog from login_input_user_code_lp, types into its message field, taps 确定,
     * then waits 800 ms for the server's reply.
     */
    private void checkCode(String code) {
        d.tap("login_input_user_code_lp");
        d.type("message", code);
        d.tap("确定");
        d.settle(800);
    }

    @Test
    public void accountCodeIsCheckedAndItsTenantSaved() {
        assertEquals(LoginActivity.class, d.top().getClass());
        checkCode("WY1001");
        assertEquals("验证成功!", d.lastToast());
        ProjectConfigItem saved = DataSupport.findLast(ProjectConfigItem.class);
        assertEquals("0001", saved.getAccountcode());
        assertEquals("WY1001", saved.getProject_config());
        // The app keeps the returned account code 0001, not the WY1001 typed, and uses the
        // server's own base URL as the PMS address.
        assertEquals("0001", App.getMyApplication().getAccountCode());
        assertEquals(d.server.baseUrl(), App.getMyApplication().getPMSAddress());
    }

    @Test
    public void unknownOrEmptyAccountCodeIsRefused() {
        checkCode("NOPE");
        assertEquals("验证失败,请联系实施人员", d.lastToast());
        // A refused code stores no project config row.
        assertNull(DataSupport.findLast(ProjectConfigItem.class));

        checkCode("");
        assertEquals("请输入用户编码", d.lastToast());
        // Only one proConfig request was made for the two tries: the empty code is refused before
        // any request is sent.
        assertEquals(1, d.server.received("/LsInterfaceServer/lsServer/proConfig").size());
    }

    @Test
    public void loginOpensTheHomeTabAndSavesTheUser() {
        d.loginAs("WY1001", "zhangsan", "123456");
        assertEquals(MainActivity.class, d.top().getClass());
        UserInfoItem user = DataSupport.findLast(UserInfoItem.class);
        assertEquals("U0001", user.getUserid());
        assertEquals("zhangsan", user.getUsername());
        assertEquals("U0001", App.getMyApplication().getUserId_2());
        assertEquals("张三", App.getMyApplication().getName());
        // Waits for the queyOrgByOperatorAction request that follows the login.
        assertTrue(d.waitFor(2000, () -> !d.server.received("/LsInterfaceServer/phoneServer/queyOrgByOperatorAction").isEmpty()));
        // the password went in the body, not in the request's address
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("checkUserAndroid")));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("checkUserAndroid") && l.msg.contains("password")));
    }

    @Test
    public void wrongPasswordOrEmptyFieldsStayOnLogin() {
        d.tap("login_btn");
        assertEquals("请输入用户名", d.lastToast());
        d.type("login_user_edit_view", "zhangsan");
        d.tap("login_btn");
        assertEquals("请输入密码", d.lastToast());
        d.type("login_password_edit_view", "123456");
        d.tap("login_btn");
        d.settle(500);
        // With both fields filled but no verified account code, the login is still refused.
        assertEquals("请验证用户编号", d.lastToast());

        checkCode("WY1001");
        d.type("login_password_edit_view", "wrong");
        d.tap("login_btn");
        // The wrong password is only known from the server's reply, so the toast is waited for
        // rather than read at once.
        assertTrue(d.waitFor(3000, () -> "密码错误".equals(d.lastToast())));
        assertEquals(LoginActivity.class, d.top().getClass());
        // A failed login stores no user row.
        assertNull(DataSupport.findLast(UserInfoItem.class));
    }
}
