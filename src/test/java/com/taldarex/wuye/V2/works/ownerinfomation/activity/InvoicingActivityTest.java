/*
 * Checks that the invoicing screen, opened from the fourth tile of the main grid, loads its web
 * page only for a house that has an owner. After house 101 is picked, the WebView must load the
 * server's /app-ddInvoice/#/ page and expose a JavaScript interface named androidTokenCallback
 * whose getters return H0101 and C001. Picking house 201 afterwards must toast 业主信息为空 and leave
 * the WebView on about:blank.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invoice page opens for a house with an owner, and the page reads the house and client. */
@RunWith(RobolectricTestRunner.class)
public class InvoicingActivityTest {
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
    public void pickedHouseWithAnOwnerOpensTheInvoicePage() throws Exception {
        d.loginAs("WY1001", "wangwu", "112233");
        d.row("main_fragment_grid", 3, false);
        assertTrue(d.top() instanceof InvoicingActivity);
        d.tap("btn_select_house");
        d.waitFor(3000, () -> d.find("确定") != null);
        d.tap("确定");
        d.waitFor(3000, () -> d.find("101") != null);
        d.tap("taldarex_house_sure");
        WebView web = d.top().findViewById(R.id.mWebView);
        // The page loads asynchronously, so the last URL is polled until it ends with the page
        // path, and only then compared in full against baseUrl.
        assertTrue(d.describe(), d.waitFor(3000, () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/app-ddInvoice/#/")));
        assertEquals(d.server.baseUrl() + "/app-ddInvoice/#/", shadowOf(web).getLastLoadedUrl());
        // The JavaScript interface object is reached through reflection, calling getPkHouse and
        // getPkClient by name, because its class is not referenced in this test.
        Object bridge = shadowOf(web).getJavascriptInterface("androidTokenCallback");
        assertEquals("H0101", bridge.getClass().getMethod("getPkHouse").invoke(bridge));
        assertEquals("C001", bridge.getClass().getMethod("getPkClient").invoke(bridge));

        d.tap("btn_select_house");
        d.waitFor(3000, () -> d.find("taldarex_house_sure") != null);
        d.tap("taldarex_right_title");
        d.type("taldarex_search_edit", "201");
        d.tap("taldarex_search_btn");
        d.row("house_info_list", 0, false);
        d.tap("taldarex_house_sure");
        assertTrue(d.describe(), d.waitFor(3000, () -> "业主信息为空".equals(d.lastToast())));
        // about:blank as the last URL shows that the invoice page for the previous house is no
        // longer loaded.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
