/*
 * Starts LitePal, then loads the newest saved project config and user from its tables and keeps
 * them in memory. Getters return an empty string when nothing is saved, except the token, which
 * returns null. Lifecycle callbacks track the activity most recently created or resumed. The
 * delete methods clear both the table and the in-memory copy, and logout also restarts the task at
 * the login screen.
 */
package com.taldarex.wuye.V2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.login.LoginActivity;
import com.taldarex.wuye.V2.login.bean.ProjectConfigItem;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.system.SpUtils;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application: holds the saved tenant config and the logged-in user, both loaded again from the
 * database at start, and the activity on top.
 */
public class App extends Application {

    /**
     * Application context, set in onCreate; code that reads it earlier gets null.
     */
    public static Context mContext;
    public static boolean isOldAppModule;

    private static App myApplication;

    private ProjectConfigItem mProjectConfigItem;
    private UserInfoItem mUserInfoItem;
    /**
     * Kept only in memory: it is not saved, not reloaded at start and is cleared on logout.
     */
    private String mImg;
    private Activity mCurrentActivity;

    public static App getMyApplication() {
        return myApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        mContext = getApplicationContext();
        // Must run before the two loads below, which read LitePal tables.
        LitePal.initialize(this);
        initProjectConfit();
        initUserInfoItem();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed set the top activity, so a newly created one counts
                // before it is shown.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the tracked one, so destroying
                // a background activity leaves the current one in place.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void initProjectConfit() {
        // findLast returns the most recently stored row, or null when the table is empty; in that
        // case every config getter returns an empty string.
        mProjectConfigItem = DataSupport.findLast(ProjectConfigItem.class);
    }

    public void deleteProjectConfig() {
        DataSupport.deleteAll(ProjectConfigItem.class);
        mProjectConfigItem = null;
    }

    public void initUserInfoItem() {
        // Getters read only this cached item, so after a user row is saved this must be called
        // again for them to see it.
        mUserInfoItem = DataSupport.findLast(UserInfoItem.class);
    }

    /**
     * Logout: the saved user is removed and the login screen opens.
     */
    public void deleteUserInfoItem() {
        DataSupport.deleteAll(UserInfoItem.class);
        mUserInfoItem = null;
        mImg = null;
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
        // finishes the task's existing activities, so back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public UserInfoItem getUserInfoItem() {
        return mUserInfoItem;
    }

    public String getAccountCode() {
        return mProjectConfigItem == null ? "" : mProjectConfigItem.getAccountcode();
    }

    public String getPMSAddress() {
        return mProjectConfigItem == null ? "" : mProjectConfigItem.getPmsaddress();
    }

    /**
     * "1" when points are read by NFC instead of QR codes.
     */
    public String getLogoType() {
        return mProjectConfigItem == null ? "" : mProjectConfigItem.getLogotype();
    }

    /**
     * The other user id getters below all return this same value.
     */
    public String getUserId_2() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getUserid();
    }

    public String getUserIdString() {
        return getUserId_2();
    }

    public String getCurrentUserId() {
        return getUserId_2();
    }

    public String getLoginUserId() {
        return getUserId_2();
    }

    public String getUserName() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getUsername();
    }

    public String getPassword() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getPassword();
    }

    public String getName() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getName();
    }

    public String getMobile() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getMobile();
    }

    public String getWorkStation() {
        return mUserInfoItem == null ? "" : mUserInfoItem.getWorkstation();
    }

    public String getToken() {
        // Unlike the other getters, this gives null rather than an empty string when no user is
        // loaded.
        return mUserInfoItem == null ? null : mUserInfoItem.getToken();
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    /**
     * Signed in today: the sign-in screen keeps the day of the last sign-in under Constants.IS_SIGN.
     */
    public boolean getIsSign() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // True only when the stored string equals today's yyyy-MM-dd text exactly; a value from an
        // earlier day, or no value, gives false.
        return today.equals(SpUtils.readStrConfig(Constants.IS_SIGN, this));
    }
}
