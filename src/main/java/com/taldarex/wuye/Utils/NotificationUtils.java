/*
 * Builds notifications for the foreground service on its own low-importance channel.
 * getAndroidChannelNotification registers the channel and returns a builder whose tap opens
 * MainActivity. The caller finishes it with build().
 */
package com.taldarex.wuye.Utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;

/**
 * The notification channel of the foreground service (Android O and later).
 */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "foreground_service";
    private static final String CHANNEL_NAME = "前台服务";

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * Valid only on Android O and later, where NotificationChannel and the channel-id Builder
     * constructor exist, so callers must check the SDK version first.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Runs on every call; creating a channel whose id already exists does not add a second
            // one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Immutable because nothing fills in the intent later. Request code 0 means every
        // notification from here shares one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }
}
