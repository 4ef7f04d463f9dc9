package com.taldarex.wuye.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Personal.MineSteps;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.login.LoginActivity;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseSyncTime;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Settings (password, feedback, help and about, upgrade, data sync, clear data, logout). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void login(String password) {
        d.type("login_user_edit_view", "zhangsan");
        d.type("login_password_edit_view", password);
        d.tap("login_btn");
        d.waitFor(4000, () -> d.top() instanceof MainActivity || d.lastToast() != null && d.lastToast().contains("密码"));
    }

    @Test
    public void changedPasswordIsCheckedAndTheNextLoginUsesIt() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("set_layout");
        d.tap("setting_password_lp");
        d.type("change_password_old_edit_view", "111111");
        d.type("change_password_new_edit_view", "abc123");
        d.tap("change_password_btn");
        assertTrue(d.waitFor(5000, () -> "旧密码错误".equals(d.lastToast())));
        d.type("change_password_old_edit_view", "123456");
        d.tap("change_password_btn");
        assertTrue(d.waitFor(5000, () -> d.top() instanceof LoginActivity));
        // later replies of the closed home screen may toast after it
        assertTrue(ShadowToast.showedToast("修改密码成功，请重新登录！"));
        // the passwords went in the body, not in the request's address
        java.util.List<String> sent = ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains("changePwdAndroid")).collect(java.util.stream.Collectors.toList());
        assertEquals(2, sent.size());
        assertTrue(sent.toString(), sent.stream().noneMatch(m -> m.contains("password")));
        login("123456");
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertTrue(d.top() instanceof LoginActivity);
        login("abc123");
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void feedbackIsSentAndLogoutEndsOnTheLoginScreen() {
        MineSteps.openMine(d, "zhangsan", "123456");
        d.tap("set_layout");
        d.tap("setting_suggest_lp");
        d.tap("suggest_btn");
        assertEquals("请输入意见和建议", d.lastToast());
        d.type("suggest_input_view", "希望增加夜间模式");
        d.tap("suggest_btn");
        assertTrue(d.waitFor(5000, () -> d.top() instanceof SettingActivity));
        assertEquals("提交成功", d.lastToast());
        assertEquals("张三", MineSteps.row(d, "feedbacks", "describe", "希望增加夜间模式").get("user_name").getAsString());
        d.tap("setting_help_lp");
        assertEquals(HelpActivity.class, d.top().getClass());
        d.back();
        d.tap("setting_about_lp");
        d.tap("taldarex_personal_setting_about_opinion");
        assertEquals(SuggestActivity.class, d.top().getClass());
        d.back();
        d.back();
        d.tap("upgrade_lp");
        assertTrue(d.top() instanceof SettingActivity);
        d.tap("setting_data_lp");
        assertEquals(DataSynchronizationActivity.class, d.top().getClass());
        d.back();
        new HouseSyncTime().save();
        d.tap("setting_clear_data_lp");
        d.tap("确定");
        assertEquals("清除数据完成", d.lastToast());
        assertEquals(0, DataSupport.findAll(HouseSyncTime.class).size());
        d.tap("setting_logout_text");
        assertTrue(d.top() instanceof LoginActivity);
        assertEquals(1, d.activities().size());
        assertNull(App.getMyApplication().getUserInfoItem());
        assertEquals(0, DataSupport.findAll(UserInfoItem.class).size());
    }
}
