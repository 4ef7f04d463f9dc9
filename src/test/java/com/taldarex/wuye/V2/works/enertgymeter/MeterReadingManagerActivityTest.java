package com.taldarex.wuye.V2.works.enertgymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.examine.AssetSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G5 M2: the building's meter grid; an unread house refuses a blank save, a read one shows its detail. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingManagerActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        AssetSupport.login(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void gridOpensAnUnreadHouseForEditAndAReadOneForDetail() {
        AssetSupport.openModule(d, "app_0073");
        assertTrue(d.top() instanceof MeterReadingManagerActivity);
        // A new user has no houses cached yet: the screen offers to download them.
        assertTrue(d.waitFor(10000, () -> d.find("房产数据需要同步") != null));
        d.tap("确定");
        assertTrue(d.describe(), d.waitFor(10000, () -> d.find("102") != null));
        d.tap("102");
        assertTrue(d.top() instanceof MeterReadingEditActivity);
        d.tap("save_btn");
        assertEquals("每个抄表都要填写抄表数", d.lastToast());
        d.back();
        d.settle(300);
        d.find("101").performLongClick();
        d.settle(300);
        assertTrue(d.top() instanceof MeterReadingDetailActivity);
        assertEquals("王建国", d.text("tenant_tv"));
    }
}
