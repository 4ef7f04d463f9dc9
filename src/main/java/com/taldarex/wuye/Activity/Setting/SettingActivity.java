/*
 * Settings menu in which one click handler routes each row to a sub-screen, a confirm dialog, an
 * upgrade check or a logout sequence. On creation it fills in the current server address and the
 * version label, and shows the upgrade row only for one package name. The clear-data dialog and
 * the logout branch both remove locally stored records. Logout also stops background services,
 * resets preferences and drops the push alias, while clear-data leaves the stored user info alone.
 */
package com.taldarex.wuye.Activity.Setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentJson;
import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.personPosition.AlarmLocationService;
import com.taldarex.wuye.V2.system.Jpush.ForegroundService;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseSyncTime;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.tencent.bugly.beta.Beta;

import org.litepal.crud.DataSupport;

/**
 * 设置
 */

public class SettingActivity extends TaldarexBaseActivity implements OnClickListener{

    private TextView mServerTextView;
    private TextView mTextVersionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView(){
        findViewById(R.id.setting_password_lp).setOnClickListener(this);
        findViewById(R.id.setting_data_lp).setOnClickListener(this);
        findViewById(R.id.setting_help_lp).setOnClickListener(this);
        findViewById(R.id.setting_suggest_lp).setOnClickListener(this);
        findViewById(R.id.setting_about_lp).setOnClickListener(this);
        findViewById(R.id.setting_logout_text).setOnClickListener(this);
        findViewById(R.id.setting_clear_data_lp).setOnClickListener(this);
        View upgradeView = findViewById(R.id.upgrade_lp);
        upgradeView.setOnClickListener(this);
        findViewById(R.id.taldarex_main_title_back).setOnClickListener(this);
        mServerTextView = (TextView) findViewById(R.id.setting_server_text);
        mServerTextView.setText(ApiContant.getPmAddress());
        mTextVersionView = (TextView) findViewById(R.id.setting_server_version);
        // The label is the setting_version string followed directly by the version name, with no
        // separator added here.
        String versionName = getVersionName();
        String appVersion = getString(R.string.setting_version) + versionName;
        mTextVersionView.setText(appVersion);
        String packageName = getPackageName();
        // Only this exact package name reveals the upgrade row. Builds under any other package
        // keep whatever visibility the layout sets.
        if (packageName.equals("com.taldarex.wuye")) {
            upgradeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  获取版本名称
     */
    private String getVersionName() {
        // Reads versionName for this package. If the package lookup throws, the
        // setting_version_name resource is returned instead.
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return getResources().getString(R.string.setting_version_name);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.setting_password_lp){
            //修改密码
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if(id == R.id.setting_data_lp){
            //数据同步
            startActivity(new Intent(this, DataSynchronizationActivity.class));
        } else if(id == R.id.setting_clear_data_lp){
            //清除数据
            showClearDataAlertDialog();
        } else if(id == R.id.setting_help_lp){
            //帮助
            startActivity(new Intent(this, HelpActivity.class));
        } else if(id == R.id.setting_suggest_lp){
            //意见与建议
            startActivity(new Intent(this, SuggestActivity.class));
        } else if(id == R.id.setting_about_lp){
            //关于
            startActivity(new Intent(this, AboutActivity.class));
        } else if(id == R.id.setting_logout_text){
            //退出
            DataSupport.deleteAll(HouseSyncTime.class);
            // Logout runs in this order: house sync timestamps are deleted, the alarm location and
            // foreground notification services stop, the user record is removed, and preference
            // flags are reset. The screen itself is not closed here.
            AlarmLocationService.stopAlarmService(this);
            ForegroundService.stopNotificationService(SettingActivity.this);
            App.getMyApplication().deleteUserInfoItem();
            // can_repair_self is written as "0" rather than removed, while enableAlbum and
            // EquipmentJson are removed outright.
            SpUtils.writeStrConfig("can_repair_self", "0", SettingActivity.this);
            SpUtils.RemoveStrConfig("enableAlbum", this);
            SpUtils.RemoveStrConfig("EquipmentJson", SettingActivity.this);
            // JPush returns this sequence number with the alias-deletion result. It is the current
            // time in milliseconds cast to int, and the cast wraps, so the value can be negative.
            JPushInterface.deleteAlias(SettingActivity.this,(int) System.currentTimeMillis());
            LocationUtil.getInstance().cancelTask();
        } else if(id == R.id.upgrade_lp){
            //版本升级
            Beta.checkAppUpgrade();
        } else if(id == R.id.taldarex_main_title_back){
            // Unlike the other setting screens' back handlers, this one calls finish() directly
            // instead of onBackPressed().
            finish();
        }
    }

    /**
     * Builds a two-button dialog through DialogUtils. The left button only dismisses it, and the
     * right one deletes the cached work-order, house, equipment, inspection and renovation tables.
     */
    private void showClearDataAlertDialog(){
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void btnrightOnClickListener() {
                // Eight LitePal tables are emptied, plus the EquipmentJson preference. Unlike
                // logout, the user info is not deleted here.
                DataSupport.deleteAll(WorkOrderDetailItem.class);
                DataSupport.deleteAll(HouseSyncTime.class);
                DataSupport.deleteAll(HouseBean.class);
                DataSupport.deleteAll(EquipmentJson.class);
                DataSupport.deleteAll(EquipmentInfo.class);
                DataSupport.deleteAll(InspectionAddressItem.class);
                //整饰
                DataSupport.deleteAll(RenovationInspectionItem.class);
                DataSupport.deleteAll(RenovationInspectionDetailInfo.class);
                SpUtils.RemoveStrConfig("EquipmentJson", SettingActivity.this);
                // robDialog is the static dialog held by DialogUtils, and it is dismissed only
                // after every deletion above has run on this thread.
                DialogUtils.robDialog.dismiss();
                CommonToast.getInstance("清除数据完成").show();

            }

            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.dismiss();
            }

            @Override
            public void onClickListener() {

            }
        }).setDialog(2,SettingActivity.this,"是否清除数据?","取消","确定");

    }
}
