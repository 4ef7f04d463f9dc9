/*
 * Keeps the app in the foreground while push messages are expected, by posting a persistent
 * notification from onStartCommand and removing it in onDestroy. Callers use
 * startNotificationService and stopNotificationService. These ask ServiceUtil first, so a start or
 * stop is only sent when the running state would change. On Android O and later the notification
 * comes from NotificationUtils with a channel. On older versions it is built here and opens
 * MainActivity when tapped.
 */
package com.taldarex.wuye.V2.system.Jpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.NotificationUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.system.ServiceUtil;

/**
 * 前台服务，接收通知的前台服务
 *
 */

public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 在onStartCommand方法中设置service为前台服务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"onStartCommand");
        Notification notification=null;
        // Each start command rebuilds the notification, and both branches end with a built
        // Notification before startForeground; Android O and later need a channel-bound builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 用户可以看到的通知渠道的名字
            String name = "适配接收推送信息";
            // 用户可以看到的通知渠道的描述
            String Description = "开启前台服务";
            NotificationUtils mNotificationUtils = new NotificationUtils(App.getMyApplication());
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification(name, Description);
            notification  = builder.build();
        }else {
            Notification.Builder mBuilder = new Notification.Builder(App.getMyApplication());
            Intent nfIntent = new Intent(App.getMyApplication(), MainActivity.class); // 设置跳转的Activity
            mBuilder.setContentIntent(PendingIntent.getActivity(App.getMyApplication(), 0, nfIntent, 0)) // 设置PendingIntent
                    .setContentTitle("适配接收推送信息") // 设置下拉列表中的标题
                    .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                    .setContentText("开启前台服务") // 设置上下文内容
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

            notification = mBuilder.build(); // 获取构建好的通知
        }
        // This replaces whatever defaults the builder set with sound only.
        notification.defaults = Notification.DEFAULT_SOUND; // 设置为默认的声音
        // The fixed id means repeated start commands update one foreground notification instead of
        // adding new ones.
        startForeground(110, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startNotificationService(Context context) {
        if (!ServiceUtil.isServiceRunning(context,ForegroundService.class.getName())){
            Intent intent = new Intent(context,ForegroundService.class);
            context.startService(intent);
        }
    }

    public static void stopNotificationService(Context context) {
        if (ServiceUtil.isServiceRunning(context,ForegroundService.class.getName())){
            Intent intent = new Intent(context,ForegroundService.class);
            context.stopService(intent);
        }

    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
        super.onDestroy();
    }
}
