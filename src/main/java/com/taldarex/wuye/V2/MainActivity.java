/*
 * Hosts the main screen: a four-page ViewPager of work, chat/notify, learn and person fragments,
 * driven by bottom tab clicks, whose selected page swaps the tab icons. On creation it starts the
 * foreground service if it is not running, registers a screen on/off receiver, schedules a push
 * alias, observes the organisation and version managers, and requests runtime permissions. The
 * version check needs storage permission. It runs at once when that permission is already granted,
 * otherwise after onRequestPermissionsResult reports results 2 and 3 granted, and
 * isUpdateAppVersion keeps it from running twice. Observer callbacks choose their action by
 * argument type, and onDestroy undoes the observer and receiver registrations.
 */
package com.taldarex.wuye.V2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.taldarex.wuye.Activity.Work.RepairOrderListActivity;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.manager.UpdateAppVersionManager;
import com.taldarex.wuye.Activity.bean.UpdateVersionInfo;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DownLoadService;
import com.taldarex.wuye.Utils.PermissionUtils;
import com.taldarex.wuye.V2.learn.LearnFragment;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.message.ChatAndNotifyFragment;
import com.taldarex.wuye.V2.mine.PersonFragment;
import com.taldarex.wuye.V2.personPosition.AlarmLocationReceiver;
import com.taldarex.wuye.V2.personPosition.AlarmLocationService;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.V2.system.Jpush.ForegroundService;
import com.taldarex.wuye.V2.system.ServiceUtil;
import com.taldarex.wuye.V2.works.MainWorkFragment;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.V2.works.workorders.OfflineWorkOrderActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, Observer {
    private Context context = this;

    //viewPager
    private ViewPager mViewPager;
    /**
     * Page order is fixed by initData: 0 work, 1 chat/notify, 2 learn, 3 person; onClick and
     * onPageSelected hard-code the same indexes.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;

    /**
     * mTab1 is the message tab (page 1), mTab3 works (page 0), mTab4 learn (page 2) and mTab5 mine
     * (page 3).
     */
    private ImageView mTab1;
    private ImageView mTab3;
    private ImageView mTab4;
    private ImageView mTab5;
    private ImageView mMoreImg;
    /**
     * Created lazily on the first tap of mMoreImg and reused on later taps, so its listeners are
     * wired only once.
     */
    private PopupWindow popupWindow;

    private UpdateVersionInfo updateVersionInfo;
    private UpdateAppVersionManager updateAppVersionManager;
    /**
     * These three values are passed unchanged to postUpdateVersion as the version query
     * parameters.
     */
    private String osType = "1";
    private String osFlag = "com.taldarex.wuye";
    private String lesoftname = "taldarex";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Static, so the double-back state is shared by every instance of this activity until the 2000
     * ms timer clears it.
     */
    private static Boolean isExit = false;
    private AlarmLocationReceiver alarmLocationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so AppExit can finish it; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        // initView must run before initData, because initData uses mViewPager, which initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        // Reset on every creation. The popup's repair item reads can_start_repair, with a default
        // of true, to choose between opening StartRepairActivity and showing a toast.
        SpUtils.writeBoolConfig("can_start_repair", true, MainActivity.this);
        SpUtils.writeBoolConfig("can_user_album", false, MainActivity.this);
        findViewById(R.id.main_message_layout).setOnClickListener(this);
        mMoreImg = (ImageView) findViewById(R.id.main_more_imageview);
        mMoreImg.setOnClickListener(this);
        findViewById(R.id.main_mine_layout).setOnClickListener(this);
        findViewById(R.id.main_learn_layout).setOnClickListener(this);
        findViewById(R.id.main_works_layout).setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.main_tab_pager);
        mTab1 = (ImageView) findViewById(R.id.main_message_imageview);
        mTab3 = (ImageView) findViewById(R.id.main_works_imageview);
        mTab4 = (ImageView) findViewById(R.id.main_learn_imageview);
        mTab5 = (ImageView) findViewById(R.id.main_mine_imageview);
        //前台服务未运行时启动
        if (!ServiceUtil.isServiceRunning(MainActivity.this, ForegroundService.class.getName())) {
            // Started only when ServiceUtil reports it is not running, so recreating this activity
            // does not start it again.
            startService(new Intent(this, ForegroundService.class));
        }
        //开启定位服务
        alarmLocationReceiver = new AlarmLocationReceiver();
        //SCREEN_ON和SCREEN_OFF是一些比较特殊的广播，监听这些广播时必须采用代码注册，静态注册无效。
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        // This dynamic registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(alarmLocationReceiver, intentFilter);

        // An empty user id makes setJpushAlias return before any push initialisation.
        setJpushAlias(App.getMyApplication().getUserId_2());
    }

    private void setJpushAlias(String userId) {

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // The alias is set 8000 ms after init, on the main looper. The Runnable captures userId,
        // so it uses the id read at creation time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Casting the millisecond clock to int keeps only its low 32 bits, so the
                    // sequence value may be negative.
                    int i = (int) System.currentTimeMillis();
                    // Any exception from setAlias is caught and dropped here, so it does not
                    // propagate out of the posted Runnable.
                    JPushInterface.setAlias(App.mContext, i, userId);
                } catch (Exception e) {

                }
            }
        }, 8000);
    }

    @Override
    public void onClick(View v) {
        // Tab layouts map to fixed page indexes that match the mFragments order; the more icon
        // opens the action popup instead of changing pages.
        switch (v.getId()) {
            case R.id.main_learn_layout:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.main_mine_layout:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.main_message_layout:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.main_works_layout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.main_more_imageview:
                // params is read before the popup shows and is set to 0.5 alpha after it, which
                // dims the activity window behind the menu.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                if (popupWindow == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View view = layoutInflater.inflate(R.layout.main_work_popmenu, null);
                    popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setAnimationStyle(R.style.popup_animation);
                    // Every dismissal, including the one each menu item triggers, restores full
                    // window alpha here.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1.0f;
                            getWindow().setAttributes(params);
                        }
                    });
                    //报修
                    view.findViewById(R.id.main_work_pop_menu_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SpUtils.readBoolConfig("can_start_repair", MainActivity.this, true)) {
                                Intent intent = new Intent(MainActivity.this, StartRepairActivity.class);
                                intent.putExtra("FROM", "0");
                                startActivity(intent);
                            } else {
                                CommonToast.getInstance("没有报修权限").show();
                            }
                            // Dismissed in both branches, so a denied repair also closes the menu.
                            popupWindow.dismiss();
                        }
                    });
                    //维修
                    view.findViewById(R.id.main_work_pop_menu_repair).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, RepairOrderListActivity.class));
                            popupWindow.dismiss();
                        }
                    });
                    //关闭
                    view.findViewById(R.id.main_work_pop_dismiss).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    // 离线工单
                    view.findViewById(R.id.main_work_offline_work_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, OfflineWorkOrderActivity.class);
                            startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                }
                // Focusable and outside-touchable are set after the popup is already showing, so
                // update() is needed to apply them.
                popupWindow.showAtLocation(mMoreImg, Gravity.BOTTOM, 0, 0);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the pages once per activity instance, and the adapter serves these same instances.
     */
    private void initData() {
        MainWorkFragment mainWorkFragment = new MainWorkFragment();
        LearnFragment learnFragment = new LearnFragment();
        ChatAndNotifyFragment chatFragment = new ChatAndNotifyFragment();
        PersonFragment personFragment = new PersonFragment();

        mFragments.add(mainWorkFragment);
        mFragments.add(chatFragment);
        mFragments.add(learnFragment);
        mFragments.add(personFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances held in mFragments when the pages are first created.
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // 5 is more than the 4 pages, so every fragment stays alive and none is destroyed while
        // swiping.
        mViewPager.setOffscreenPageLimit(5);
        // Runs before the listener is attached and page 0 is already current, so onPageSelected
        // does not run here and the first tab icons come from the layout.
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(this);
        UserOrgsManager userOrgsManager = UserOrgsManager.getInstance();
        // From here on this activity receives update calls from UserOrgsManager; onDestroy removes
        // the registration.
        userOrgsManager.addObserver(this);
        userOrgsManager.queryLocationCycle();
        // Granted now means the version check runs immediately. Otherwise it waits for the storage
        // results in onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isUpdateAppVersion = true;
            setUpdateAppVersion();
        } else {
            isUpdateAppVersion = false;
        }
        setPermission();
        //查询图片压缩比例
        NewOrdersPostManager.getInstance().getPictureCompressionRatio();
    }

    /**
     * android 6.0 以上动态获取权限
     */
    private void setPermission() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            return;
        }
        // The request is sent only when at least one of the seven is missing. If all are granted,
        // no permission callback arrives and the location branch of onRequestPermissionsResult
        // does not run from here.
        if (!PermissionUtils.hasSelfPermissions(MainActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 1 is what onRequestPermissionsResult checks. The array order fixes the
            // result indexes it reads: 2 and 3 for storage, 6 for fine location.
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{
                            Manifest.permission.CAMERA //允许程序打开相机
                            , Manifest.permission.RECORD_AUDIO //录音
                            , Manifest.permission.READ_EXTERNAL_STORAGE //允许程序从外部存储读取
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE //允许程序写入外部存储
                            , Manifest.permission.READ_PHONE_STATE //获取手机信息权限
                            , Manifest.permission.ACCESS_COARSE_LOCATION //允许一个程序访问CellID或WiFi热点来获取粗略的位置
                            , Manifest.permission.ACCESS_FINE_LOCATION //允许一个程序访问精良位置(如GPS)
                    },
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantSize = grantResults.length;
        // A different request code, or an empty result array as the platform returns for an
        // interrupted request, is treated as a denial and only shows a toast.
        if (requestCode != 1 || grantSize <= 0) {
            Toast.makeText(this, "禁止权限会影响正常使用，请打开", Toast.LENGTH_LONG).show();
            return;
        }
        // Example: storage was missing in initData, so isUpdateAppVersion is false; results 2 and
        // 3 now granted trigger the one version check.
        if (grantSize >= 4
                && (grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
            if (!isUpdateAppVersion) {
                setUpdateAppVersion();
            }
        }
        // Fine location granted plus person location enabled switches from the notification
        // service to the alarm location service, as the UserInfoItem branch of update does.
        if (grantSize >= 7
                && (grantResults[6] == PackageManager.PERMISSION_GRANTED && AlarmLocationService.isPersonLocationEnable())) {
            AlarmLocationService.startAlarmService(MainActivity.this);
            ForegroundService.stopNotificationService(MainActivity.this);
        }
    }

    /**
     * Adds this activity as an observer before posting, so the reply can arrive through update as
     * an UpdateVersionInfo.
     */
    private void setUpdateAppVersion() {
        updateAppVersionManager = UpdateAppVersionManager.getInstance();
        updateAppVersionManager.addObserver(this);
        updateAppVersionManager.postUpdateVersion(osType, osFlag, lesoftname);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // All four icons are reset to normal first, then only the selected page's icon is set;
        // page 0 is mTab3, not mTab1.
        mTab1.setImageDrawable(getResources().getDrawable(R.mipmap.main_message_normal));
        mTab3.setImageDrawable(getResources().getDrawable(R.mipmap.main_works_normal));
        mTab4.setImageDrawable(getResources().getDrawable(R.mipmap.main_learn_normal));
        mTab5.setImageDrawable(getResources().getDrawable(R.mipmap.main_mine_normal));

        switch (position) {
            case 0:
                mTab3.setImageDrawable(getResources().getDrawable(R.mipmap.main_works_select));
                break;
            case 1:
                mTab1.setImageDrawable(getResources().getDrawable(R.mipmap.main_message_select));
                break;
            case 2:
                mTab4.setImageDrawable(getResources().getDrawable(R.mipmap.main_learn_select));
                break;
            case 3:
                mTab5.setImageDrawable(getResources().getDrawable(R.mipmap.main_mine_select));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled. The method does not call super and returns false for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }

        return false;

    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // Example: a first back press at 0 ms sets isExit and shows a toast; a second press before
        // 2000 ms calls AppExit; a press after the timer cleared the flag starts over with the
        // toast.
        if (!isExit) {
            isExit = true; // 准备退出
            CommonToast.getInstance("再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both checks are independent and dispatch on the argument's runtime type, not on which
        // Observable sent it; other argument types are ignored.
        if (arg instanceof UpdateVersionInfo) {
            updateVersionInfo = (UpdateVersionInfo) arg;
            configVersion(updateVersionInfo);
        }
        if (arg instanceof UserInfoItem) {
            // With person location enabled, the alarm location service runs and the notification
            // service stops; otherwise the notification service is started.
            if (AlarmLocationService.isPersonLocationEnable()) {
                AlarmLocationService.startAlarmService(MainActivity.this);
                ForegroundService.stopNotificationService(MainActivity.this);
            } else {
                ForegroundService.startNotificationService(MainActivity.this);
            }
        }
    }

    /**
     * 比较本地APP版本号，有新版本时提示升级
     */
    private void configVersion(UpdateVersionInfo arg) {
        // The local version is the fixed value 2222. Example: a server versioncode of "2223" gives
        // 2222 < 2223 and a dialog, while "2222" gives none. A non-numeric versioncode makes
        // parseInt throw NumberFormatException.
        int versionCode = 2222;
        if (versionCode < Integer.parseInt(arg.versioncode)) {

            // Only an exact "Y" selects the forced dialog; any other value, null included, gets
            // the optional one.
            if (TextUtils.equals(arg.isUpgrade, "Y")) {
                showForceUpdateDialog(arg);
            } else {
                showUpdateDialog(arg);
            }
        }
    }

    /**
     * Set in initData when storage permission was already granted, so the permission callback does
     * not post a second version query.
     */
    private boolean isUpdateAppVersion = false;

    /**
     * 版本升级
     */
    private void showUpdateDialog(final UpdateVersionInfo updateVersionInfo) {
        Log.i(TAG, "showUpdateDiaog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 设置对话框的标题
        builder.setTitle("版本升级");
        // 设置对话框的按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                updateApp(updateVersionInfo);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 显示出对话框
        builder.create().show();
    }

    /**
     * 强制升级
     */
    private void showForceUpdateDialog(UpdateVersionInfo updateVersionInfo) {
        final AlertDialog mDialog = new AlertDialog.Builder(this)
                .setTitle("强制版本升级")
                .setPositiveButton("确定", null).create();
        // Replacing the positive button's own click listener after show bypasses the dialog's
        // automatic dismissal, so tapping it starts the download while the dialog stays open.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //强制升级
                mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateApp(updateVersionInfo);
                    }
                });
            }
        });
        // With both cancel paths disabled, neither back nor outside taps can close the forced
        // dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Both dialogs call this method. DownLoadService receives the url and the raw isUpgrade flag,
     * and each tap on the forced dialog starts it again.
     */
    private void updateApp(UpdateVersionInfo updateVersionInfo){
        //下载最新的版本
        Intent intent = new Intent(MainActivity.this, DownLoadService.class);
        intent.putExtra("downloadurl", updateVersionInfo.url);
        intent.putExtra("isForceUpdate", updateVersionInfo.isUpgrade);
        startService(intent);
        CommonToast.getInstance("要开始更新了").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results are passed on, and only to the fragment of the current
        // page.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // instantiateItem returns the fragment already attached at that position instead of
            // creating another, so the result reaches the live page.
            int currentItem = mViewPager.getCurrentItem();
            ((Fragment) mAdapter.instantiateItem(mViewPager, currentItem)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observers stops the managers from calling update on this destroyed
        // activity. updateAppVersionManager stays null when the version check never ran.
        UserOrgsManager.getInstance().deleteObserver(this);
        AppManager.getAppManager().finishActivity(this);
        if (updateAppVersionManager != null) {
            updateAppVersionManager.deleteObserver(this);
        }
        // Pairs with registerReceiver in initView.
        unregisterReceiver(alarmLocationReceiver);
    }
}
