/*
 * Sends JPush custom-message broadcasts to the app and checks two things: the notification each
 * one posts and the screen its pending intent starts. push sends a titled broadcast with a JSON
 * extra. It reads the newest notification through Robolectric's NotificationManager shadow and
 * returns the intent saved in it. pushtype picks the target screen, and the nested pushprivate
 * JSON string carries the bill key and the date.
 */
package com.taldarex.wuye.V2.system.Jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.notice.activity.NoticeDetailActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.SubordinateWorkDetaileActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pushed custom message becomes a notification that opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private Intent push(String json) {
        // setPackage keeps the broadcast inside the app, so the app's own receiver gets it.
        d.app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(d.app.getPackageName()).putExtra("title", "工作提醒").putExtra("extra", json));
        d.settle(100);
        List<Notification> all = shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last posted notification belongs to this push, since each test reads it right after
        // sending.
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void workReminderOpensSubordinateWorkWithItsWeek() {
        // pushprivate is a JSON string nested inside JSON, hence the double escaping.
        Intent intent = push("{\"pushtype\":\"7\",\"toneCode\":\"110401\",\"pushprivate\":\"{\\\"date\\\":\\\"2026-12-17\\\",\\\"addtype\\\":\\\"0\\\",\\\"pk_bill\\\":\\\"PR1\\\"}\"}");
        d.start(intent);
        assertEquals(SubordinateWorkDetaileActivity.class, d.top().getClass());
        // The range shown is the seven days ending on the pushed date.
        assertEquals("2026-12-11 至 2026-12-17", d.text("tvWorkRange"));
    }

    @Test
    public void tappedNoticeNotificationOpensTheNotice() {
        push("{\"pushtype\":\"20\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"NO02\\\"}\"}");
        assertTrue(d.tapNotification("工作提醒"));
        assertEquals(NoticeDetailActivity.class, d.top().getClass());
        assertTrue(d.waitFor(3000, () -> "停水通知".equals(d.text("title_tv"))));
        // A second tap finds no notification with that title, so tapping it removed the
        // notification.
        assertFalse(d.tapNotification("工作提醒"));
    }

    @Test
    public void reminderWithoutDateCarriesNoWorkItem() {
        Intent intent = push("{\"pushtype\":\"7\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"PR1\\\"}\"}");
        d.start(intent);
        // Without a date, the detail screen shows the no-work-item text.
        assertEquals("无工作事项", d.text("tvWorkRange"));
    }

    @Test
    public void inspectionPushesOpenTheApp() {
        for (String type : new String[]{"10", "11"}) {
            Intent intent = push("{\"pushtype\":\"" + type + "\",\"pushprivate\":\"{\\\"date\\\":\\\"2026-12-17\\\"}\"}");
            // Types 10 and 11 both start MainActivity rather than a detail screen.
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        }
    }
}
