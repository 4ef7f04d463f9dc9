/*
 * Shows a launch screen for one second, then opens MainActivity when a stored UserInfoItem, a
 * non-empty user id and a non-empty account code all exist, and LoginActivity otherwise.
 * Meanwhile, when the network is up and user info is stored, it logs in again with the saved
 * credentials. Through the observer callback it then saves the returned UserInfoItem and
 * re-initialises the app's user info. The redirect timer does not wait for that login reply.
 */
package com.taldarex.wuye.V2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.login.LoginActivity;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.system.SpUtils;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * 启动页面, 1s 后自动跳转下一个页面, 需要登陆直接跳转登陆页面, 否则直接跳转主页面
 */
public class SplashActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Observed from initView until onDestroy.
     */
    private LoginManager mLoginManager;
    private ImageView mLogoImage;
    private ImageView mBgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Reset to "0" on every launch.
        SpUtils.writeStrConfig("can_repair_self", "0", this);
        initView();
        startAnim();
    }

    private void initView() {
        mLogoImage = (ImageView) findViewById(R.id.splash_logo_image);
        mBgView = (ImageView) findViewById(R.id.splash_back_image);
        mLoginManager = LoginManager.getInstance();
        mLoginManager.addObserver(this);
        // Login runs only with both a network connection and a stored UserInfoItem; with no stored
        // item it is skipped.
        if (Utils.isNetConnect(this) && DataSupport.isExist(UserInfoItem.class)) {
            String pwd = App.getMyApplication().getPassword();
            String loginName = App.getMyApplication().getUserName();
            mLoginManager.getLoginInfo(pwd, loginName);
        }
        setViewVisible();
    }

    private void setViewVisible() {
        // Chooses the logo or the full background by the app_name string. The first group of names
        // shows only the background, the second group only the logo, and any other name keeps the
        // layout's defaults.
        switch (getResources().getString(R.string.app_name)) {
            case "阿那亚物业":
            case "机场物业固定资产管理":
            case "合管家":
            case "北控e家":
            case "智能维修APP":
            case "源未服务":
            case "Savills MDI":
            case "高地GIMI":
                mLogoImage.setVisibility(View.GONE);
                mBgView.setVisibility(View.VISIBLE);
                break;
            case "鑫苑物业":
            case "乐软云":
                mLogoImage.setVisibility(View.VISIBLE);
                mBgView.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * 1S 之后跳转
     */
    private void startAnim() {

        // The 1000 ms delay is fixed and not tied to the login reply.
        MainThreadPostUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectTo();
            }
        }, 1000);
    }

    /**
     * 调转到主页面首页或者登陆页面
     */
    private void redirectTo() {
        Intent intent;
        // MainActivity needs all three conditions; missing any one of them sends the user to
        // LoginActivity.
        if (DataSupport.isExist(UserInfoItem.class) &&
                !TextUtils.isEmpty(App.getMyApplication().getUserId_2()) && !TextUtils.isEmpty(App.getMyApplication().getAccountCode())) {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps back from the next screen from returning to the splash.
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The save is asynchronous, and initUserInfoItem runs once it finishes, whether or not it
        // succeeded.
        if (arg instanceof UserInfoItem) {
            ((UserInfoItem) arg).saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    App.getMyApplication().initUserInfoItem();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginManager != null) {
            mLoginManager.deleteObserver(this);
        }
    }
}
