/*
 * Downloads an update APK through the system DownloadManager into the public external "/apk/"
 * directory, named after the app_name string, and installs it when the download finishes.
 * onStartCommand deletes any earlier copy. It then calls initDownManager, which enqueues the
 * request, stores its id and registers DownloadCompleteReceiver. For forced updates it also opens
 * a non-cancelable ProgressDialog that a Timer refreshes every 500 ms through the main-thread
 * handler. The receiver cancels the polling task, dismisses the dialog, starts the installer or
 * shows a failure toast, then stops the service, whose onDestroy cancels the timer and unregisters
 * the receiver.
 */
package com.taldarex.wuye.Utils;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.io.File;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 服务端下载更新：下载文件，完成后自动安装文件
 */
public class DownLoadService extends Service
{

    private DownloadManager manager;
    /**
     * Id returned by DownloadManager.enqueue; the progress timer filters its query by it, so
     * initDownManager must run before setDownLoadProgress.
     */
    private long id;
    /**
     * Relative directory shared by the download destination, the pre-download delete and the
     * Android 6.0+ install path; all three must agree for the installer to find the file.
     */
    private String DOWNLOADPATH = "/apk/";
    private DownloadCompleteReceiver receiver;
    private ProgressDialog dialog;
    private TimerTask task;
    private Timer timer;
    private String url;
    private static final int UPDATE_UI = 1;
    /**
     * Created while the service is constructed on the main thread, so messages sent from the timer
     * thread are handled where the dialog may be touched.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI)
            {
                long download = (long) msg.obj;
                // Bytes become megabytes rounded to one decimal, e.g. 1,258,291 bytes / 1024 /
                // 1024 = 1.19999..., shown as 1.2.
                BigDecimal bigDecimal = new BigDecimal(download / 1024.0 / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP);
                dialog.setMessage("下载进度：" + bigDecimal + "MB");
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * 内部类广播接收者
     */
   class DownloadCompleteReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            {
                long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // DownloadManager returns null here when the download did not succeed, which
                // selects the failure toast below.
                Uri uri = manager.getUriForDownloadedFile(download_id);
                // task and dialog are only set for forced updates, hence the null checks.
                if (task != null)
                    task.cancel();
                if (dialog != null)
                    dialog.dismiss();
                if (uri != null)
                {
                    installAPK(manager.getUriForDownloadedFile(download_id), context);
                } else
                {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
                // Stopping triggers onDestroy, which unregisters this receiver and cancels the
                // timer.
                stopSelf();
            }

        }

        /**
         * 下载完成后自动安装
         *
         */
        private void installAPK(Uri apk, Context context)
        {
            // 通过Intent安装APK文件
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android 6.0 the DownloadManager content URI is handed straight to the
            // installer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {//Android6.0以下
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(apk, "application/vnd.android.package-archive");
            } else
            {
                // From Android 6.0 the URI is rebuilt from the same file path used by
                // initDownManager and onStartCommand and wrapped by FileProvider, so the installer
                // gets a content URI with temporary access; the authority must match a
                // FileProvider declared for the app or getUriForFile throws.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOADPATH + getString(R.string.app_name) + ".apk");
                apk = FileProvider.getUriForFile(context, App.getMyApplication().getPackageName()+".download.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //对目标应用临时授权该Uri所代表的文件
            }
            try
            {
                intent.setDataAndType(apk, "application/vnd.android.package-archive");
               context.startActivity(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化下载管理（配置）
     */
    private void initDownManager()
    {
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // onStartCommand can run again while the service is alive; the earlier receiver is removed
        // so only one listens, and IllegalArgumentException covers a receiver that is no longer
        // registered.
        if (receiver != null)
        {
            try
            {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        receiver = new DownloadCompleteReceiver();
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
       //设置允许下载的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置漫游状态下是否可以下载
        request.setAllowedOverRoaming(false);
        //获取文件的MimeType
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        //下载过程中在通知栏显示下载进度
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // Same "/apk/<app_name>.apk" path that onStartCommand deletes beforehand and installAPK
        // rebuilds.
        request.setDestinationInExternalPublicDir(DOWNLOADPATH, getString(R.string.app_name) + ".apk");
        id = manager.enqueue(request);
        // 注册广播接收者，监听下载状态
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The caller passes the URL in "downloadurl" and "Y" in "isForceUpdate" to request the
        // progress dialog.
        url = intent.getStringExtra("downloadurl");
        String path=Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOADPATH + getString(R.string.app_name) + ".apk";
        File file=new File(path);
        // Removing an old APK first keeps the path rebuilt in installAPK pointing at this
        // download's file rather than a leftover.
        if (file.exists()){
            file.delete();
        }
        try
        {
            initDownManager();
            // Non-forced updates show progress only in the notification bar.
            if (TextUtils.equals(intent.getStringExtra("isForceUpdate"),"Y")) {
                showDownLoadUi();
                setDownLoadProgress();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
        }
        // START_NOT_STICKY means the service is not recreated after being killed, so
        // onStartCommand only runs with an explicit start intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // Timer.cancel ends the timer thread; the receiver only cancels the task.
        if (timer != null)
        {
            timer.cancel();
        }
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public void openFile(File file, Context context)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        try
        {
            context.startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取文件类型
     *
     * @param file
     * @return
     */
    public String getMIMEType(File file)
    {
        String type = "";
        String name = file.getName();
        // Takes the text after the last dot, lowercased: "update.APK" gives "apk" and
        // "application/vnd.android.package-archive"; with no dot lastIndexOf gives -1 + 1 = 0, so
        // the whole name is the extension, and an unknown extension yields null.
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    /**
     * 定时查询下载进度，更新进度对话框
     *
     */
    private void setDownLoadProgress()
    {
        final DownloadManager.Query query = new DownloadManager.Query();
        timer = new Timer();
        // The task is kept in the field so the completion receiver can cancel it; polling starts
        // at once and repeats every 500 ms on the timer's own thread.
        timer.schedule(task = new TimerTask()
        {
            @Override
            public void run()
            {
                Cursor cursor = manager.query(query.setFilterById(id));
                long bytesSoFar = 0;
                if (cursor != null && cursor.moveToFirst())
                {
                    // Only downloaded bytes are sent, not the total, so the dialog shows megabytes
                    // so far rather than a percentage.
                    bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    Message msg = Message.obtain();
                    msg.what = UPDATE_UI;
                    msg.obj = bytesSoFar;
                    handler.sendMessage(msg);
                }
                cursor.close();
            }
        }, 0, 500);
    }

    /**
     * 显示下载进度对话框
     */
    private void showDownLoadUi()
    {
        // Attached to the activity that App reports as current rather than to the service.
        dialog = new ProgressDialog(App.getMyApplication()
                .getCurrentActivity());
        // Neither back key nor outside touch closes it; only the completion receiver dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("正在下载");
        dialog.show();
    }


}
