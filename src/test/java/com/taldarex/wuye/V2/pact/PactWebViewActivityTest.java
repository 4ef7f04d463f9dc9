/*
 * Tests the approval module. An approver opens the home grid item at index 7, then picks 合同审批 and
 * 物业审批 from the operations grid. Each one loads its page in static_webView, with the user id in
 * the query. A user without the right taps the grid item at index 2, gets a toast, and no page is
 * loaded. loadedUrl reads the web view's last loaded URL through Robolectric's shadow.
 */
package com.taldarex.wuye.V2.pact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contract and property approval pages. */
@RunWith(RobolectricTestRunner.class)
public class PactWebViewActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private String loadedUrl() {
        // Robolectric's WebView shadow records the last URL loaded, and gives null if none was
        // loaded.
        return shadowOf((WebView) d.require("static_webView")).getLastLoadedUrl();
    }

    @Test
    public void approverOpensBothApprovalPages() {
        d.loginAs("WY1001", "zhangsan", "123456");
        d.row("main_fragment_grid", 7, false);
        assertTrue(d.waitFor(3000, () -> d.rows("opreate_gridview").contains("物业审批")));
        // Modules are found by their label, so the taps do not depend on the grid order.
        List<String> modules = d.rows("opreate_gridview");
        d.row("opreate_gridview", modules.indexOf("合同审批"), false);
        assertEquals(PactWebViewActivity.class, d.top().getClass());
        assertEquals("合同审批", d.text("title"));
        // The address is built from the server's base URL, the page path and userid U0001, which
        // is zhangsan's id.
        assertTrue(d.waitFor(3000, () -> (d.server.baseUrl() + "/xingguang/contract/index.html?userid=U0001").equals(loadedUrl())));
        d.closeTop();
        d.row("opreate_gridview", modules.indexOf("物业审批"), false);
        assertTrue(d.waitFor(3000, () -> (d.server.baseUrl() + "/xingguang/wyContract/index.html?userid=U0001").equals(loadedUrl())));
    }

    @Test
    public void userWithoutApprovalRightsIsTold() {
        d.loginAs("WY1001", "zhaoliu", "111111");
        d.row("main_fragment_grid", 2, false);
        assertTrue(d.waitFor(3000, () -> "您没有审批权限".equals(d.lastToast())));
        // The refused user leaves the web view with no loaded URL.
        assertNull(loadedUrl());
    }
}
