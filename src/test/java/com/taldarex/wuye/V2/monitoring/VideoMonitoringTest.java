/*
 * Opens the video monitoring screen after login and checks that it stays open. With the server's
 * cameras, the first camera's name 北门 shows. With equiinfo removed from the first camera project,
 * the screen still opens. Each test builds its own driver so that it can change the server's data
 * before logging in.
 */
package com.taldarex.wuye.V2.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.monitoring.phone.VideoMonitoringActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first camera of the user's projects plays on opening. */
@RunWith(RobolectricTestRunner.class)
public class VideoMonitoringTest {
    private AppDriver d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j35FirstCameraPlays() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, VideoMonitoringActivity.class));
        d.settle(2500);
        assertEquals(VideoMonitoringActivity.class, d.top().getClass());
        // describe() both supplies the text searched for 北门 and serves as the failure message.
        String shown = d.describe();
        assertTrue(shown, shown.contains("北门"));
    }

    @Test
    public void aFirstProjectWithoutCamerasOpensTheScreen() {
        d = new AppDriver();
        // Removes equiinfo from the first camera project before login, so that project has no
        // camera list.
        d.server.data.getAsJsonArray("cameraProjects").get(0).getAsJsonObject().remove("equiinfo");
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, VideoMonitoringActivity.class));
        d.settle(2500);
        assertEquals(VideoMonitoringActivity.class, d.top().getClass());
    }
}
