package com.taldarex.wuye.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.notice.activity.NoticeManagerActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All modules under 更多, and OA single sign-on from there. */
@RunWith(RobolectricTestRunner.class)
public class OperaMainActivityTest {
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
    public void moreListsEveryModuleAndOaSignsOn() {
        d.loginAs("WY1001", "zhangsan", "123456");
        d.row("main_fragment_grid", 7, false);
        assertEquals(OperaMainActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> d.rows("opreate_gridview").contains("OA办公")));
        List<String> modules = d.rows("opreate_gridview");
        d.row("opreate_gridview", modules.indexOf("公告"), false);
        assertEquals(NoticeManagerActivity.class, d.top().getClass());
        d.closeTop();
        d.row("opreate_gridview", modules.indexOf("OA办公"), false);
        assertTrue(d.waitFor(3000, () -> !d.external.isEmpty()));
        Intent oa = d.external.get(0).intent;
        assertEquals(Intent.ACTION_VIEW, oa.getAction());
        String token = d.server.received("/oa/ssologin/checkToken").get(0).param("token");
        assertEquals(d.server.baseUrl() + "/oa/wui/index.html?ssoToken=" + token, oa.getDataString());
    }

    @Test
    public void oaWithoutAccountOnlyToasts() {
        d.loginAs("WY1001", "zhaoliu", "111111");
        d.start(new Intent(d.app, OperaMainActivity.class));
        assertTrue(d.waitFor(3000, () -> d.rows("opreate_gridview").size() == 3));
        d.row("opreate_gridview", 1, false);
        assertTrue(d.waitFor(3000, () -> "未开通OA账号".equals(d.lastToast())));
        assertTrue(d.external.isEmpty());
    }
}
