/*
 * The user logs in and opens grid item 4, whose first visit downloads two bills into
 * RenovationListActivity, and opens one bill's detail. Both screens are then closed and the list
 * is reopened, and the prompt that appears is answered with the cancel label. The list must still
 * show two bills, and the download endpoint must have had no further request.
 */
package com.taldarex.wuye.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The renovation archive list and one bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class RenovationListActivityTest {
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
    public void archiveDownloadsOnceThenOpensFromLocalData() {
        d.loginAs("WY1001", "wangwu", "112233");
        d.row("main_fragment_grid", 4, false);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationListActivity && d.rows("renovation_listview").size() == 2));
        d.row("renovation_listview", 0, false);
        assertTrue(d.top() instanceof RenovationDetaileActivity);
        // The expected name is accepted either as a view found by its text or anywhere in the
        // screen dump.
        assertTrue(d.describe(), d.find("刘师傅") != null || d.describe().contains("刘师傅"));
        d.closeTop();
        d.closeTop();
        // The endpoint's request count is taken before the list is reopened, so an equal count
        // afterwards shows that cancel caused no new request.
        int asked = d.server.received("/LsInterfaceServer/lsServer/loadDecorateBasicDataAndroid").size();
        d.row("main_fragment_grid", 4, false);
        assertTrue(d.describe(), d.find("本地已有数据，是否获取最新数据！") != null);
        d.tap("取消");
        assertEquals(2, d.rows("renovation_listview").size());
        assertEquals(asked, d.server.received("/LsInterfaceServer/lsServer/loadDecorateBasicDataAndroid").size());
    }
}
