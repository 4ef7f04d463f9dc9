package com.taldarex.wuye.V2.personPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** A user with a location cycle, signed in today, starts the background location service at login; each fix it uploads joins the user's trail. */
@RunWith(RobolectricTestRunner.class)
public class AlarmLocationServiceTest {
    private AppDriver d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j34EachFixIsUploaded() {
        d = new AppDriver();
        // zhoujian has a location cycle; signed in today, his login starts the service
        d.signInToday();
        d.loginAs("WY1001", "zhoujian", "246810");
        Intent started;
        do {
            started = shadowOf(d.app).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(AlarmLocationService.class.getName()));
        assertNotNull(started);
        // the silent tone the service loops is a playable sound on this device
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(d.app,
                android.net.Uri.parse("android.resource://" + d.app.getPackageName() + "/2131689490")),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildService(AlarmLocationService.class, started).create().startCommand(0, 1);
        LocationClient.feedLocation(23.1066, 113.3245, "阳光花园");
        d.waitFor(8000, () -> !d.server.received("/LsInterfaceServer/phoneServer/uploadlocalinfo").isEmpty());
        List<StandInServer.Received> sent = d.server.received("/LsInterfaceServer/phoneServer/uploadlocalinfo");
        assertEquals("113.3245", sent.get(0).param("longitude"));
        assertEquals("23.1066", sent.get(0).param("latitude"));
        assertEquals("5", sent.get(0).param("cycle"));
        // zhoujian logs out; zhangsan finds the fix in 周建's trail of the day
        d.tap("main_mine_layout");
        d.tap("set_layout");
        d.tap("setting_logout_text");
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, PersonPositionActivity.class));
        d.tap("tv_person");
        PersonPositionTest.pick(d, "周建");
        d.tap("person_query_type");
        d.tap("人员轨迹");
        d.settle(800);
        assertEquals("人员轨迹：轨迹1 工单0 巡检0 上报0", d.text("person_line"));
    }
}
