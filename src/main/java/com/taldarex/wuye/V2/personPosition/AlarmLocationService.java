/*
 * Runs background location as a foreground service: onCreate posts the notification, then prepares
 * a looping audio resource that holds a partial wake lock once playing. Each onStartCommand starts
 * location through ContinueLocationUtil and schedules an exact wake-up alarm one hour later, whose
 * PendingIntent starts this service again and repeats the cycle. The static isRestart flag is
 * shared by the static start and stop helpers and onDestroy: onDestroy restarts the service while
 * the flag is true, and stopAlarmService clears it before stopping. The PendingIntent built from
 * this class with request code 0 is what the code uses to set and cancel the alarm.
 */
package com.taldarex.wuye.V2.personPosition;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ContinueLocationUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;

import java.io.IOException;

/**
 * 用于闹钟唤醒后台定位任务的服务
 */
public class AlarmLocationService extends Service
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "定位服务";
    private static final String SPAN = "SPAN";

    /**
     * Assigned in onCreate; startLocation passes it to startRepeatingAlarm, so it relies on
     * onCreate having run before onStartCommand.
     */
    private AlarmManager alarmManager;
    /**
     * Created lazily in initMediaPlayer and set back to null in stopPlayMusic, so every use checks
     * for null first.
     */
    private MediaPlayer mMediaPlayer;

    public final int NOTICE_ID = 1001;

    /**
     * Static, so its value outlives any one service instance; true means onDestroy starts the
     * service again.
     */
    private static boolean isRestart;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: ");
        // 获取alarm管理器
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        //将当前service保持在前台，优先级提升，防止被系统杀死
        startForeground(NOTICE_ID, createNotification(getApplicationContext()));
        // Called after startForeground so the notification is posted before the slower player
        // setup begins.
        initMediaPlayer();
    }

    public void initMediaPlayer() {
        try {
            // The null check keeps a second call from creating a second player while one already
            // exists.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setLooping(true);// 设置为循环播放
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                // The wake lock is held only while the player is playing, which keeps the CPU
                // awake between location updates.
                mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.location_keep_alive);
                mMediaPlayer.setDataSource(getApplicationContext(), uri);
                // Returns at once; playback starts later in onPrepared. If setDataSource throws,
                // the player exists but is never prepared, so onPrepared never runs and nothing
                // plays.
                mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "准备播放后台音乐");
        startPlayMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "后台音乐播放完毕");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("开启定位服务", "onStartCommand: ");
        startLocation();
        // START_STICKY lets the system recreate the service after killing it; the intent may then
        // be null, which is fine because it is never read.
        return START_STICKY;
    }

    public Notification createNotification(Context context) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(App.getContext(), "Location_BaiDu");

        // Android 8.0创建通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder above, or the notification
            // has no channel on Android 8.0 and later.
            NotificationChannel channel = new NotificationChannel("Location_BaiDu",
                    "定位通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);

        builder.setContentIntent(pendingIntent).setContentTitle("正在进行后台定位")
                .setSmallIcon(R.drawable.ic_vibration_black_24dp).setContentText("后台定位通知")
                .setOnlyAlertOnce(true)
                .setAutoCancel(false).setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * The flag is set before the start so that any later onDestroy restarts the service. On
     * Android 8.0 and later, startForegroundService requires a startForeground call soon after,
     * which onCreate makes.
     */
    public static void startAlarmService(Context context) {
        isRestart = true;
        Intent intent = new Intent(context, AlarmLocationService.class);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopAlarmService(Context context) {
        // Cleared first so that the onDestroy triggered by stopService below does not start the
        // service again.
        isRestart = false;
        ContinueLocationUtil.getInstance().stopLocation();
        Intent intent = new Intent(context, AlarmLocationService.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Built from the same component and request code 0 as the alarm set in
        // startRepeatingAlarm, so the two PendingIntents match and cancel removes the scheduled
        // wake-up.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);
        context.stopService(intent);
    }

    /**
     * 开始百度定位
     */
    public void startLocation() {
        ContinueLocationUtil.getInstance().startLocation(this);
        startRepeatingAlarm(alarmManager, this);
    }

    /**
     * 开启闹钟 用于定时调起定位服务
     */
    public void startRepeatingAlarm(AlarmManager manager, Context ctx) {
        Intent alarmIntent = new Intent(ctx, AlarmLocationService.class);

        PendingIntent pending = PendingIntent.getService(ctx, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling first leaves at most one pending alarm, however many times onStartCommand
        // runs.
        manager.cancel(pending);

        // 1000 * 60 * 60 = 3,600,000 ms, one hour; the product fits in an int before it is added
        // to the long time.
        long triggerAtTime = System.currentTimeMillis() + 1000 * 60 * 60;

        // Chooses the strongest wake-up the API level offers: idle-allowed exact on 6.0+, exact on
        // 4.4+, otherwise plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //这个方法是精准唤醒，那怕是在doze模式下，都能唤醒
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pending);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pending);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pending);
        }
    }

    /**
     * 关闭闹钟
     */
    public static void stopRepeatingAlarm(AlarmManager manager, Context ctx) {
        Intent alarmIntent = new Intent(ctx, AlarmLocationService.class);

        PendingIntent pending = PendingIntent.getService(ctx, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pending);
    }


    private void startPlayMusic() {

        if (mMediaPlayer != null) {
            Log.d(TAG, "开始后台播放音乐");
            mMediaPlayer.start();
        }
    }

    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            Log.d(TAG, "关闭后台播放音乐");
            mMediaPlayer.stop();
            // After release the player cannot be reused, so the field is set to null and the next
            // initMediaPlayer builds a new one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * True only when user info exists, its cycle time is positive and the app reports signed in; a
     * cycle time of 0 gives false.
     */
    public static boolean isPersonLocationEnable() {
        App app = App.getMyApplication();
        UserInfoItem info = app.getUserInfoItem();
        return info != null
                && info.getCycleTime() > 0
                && app.getIsSign();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContinueLocationUtil.getInstance().stopLocation();
        stopPlayMusic();
        if (isRestart) {
            // Calls startAlarmService again, which sets isRestart back to true, so the restart
            // keeps repeating until stopAlarmService clears the flag.
            startAlarmService(this);
        }
    }
}
