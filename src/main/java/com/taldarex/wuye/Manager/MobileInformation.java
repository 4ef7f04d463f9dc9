/*
 * Collects device and app details once into a lazily created singleton and serializes them to JSON
 * through toString. The constructor fills every field with a default and then, in order, sets the
 * model and space-free OS release, reads version name and code, URL-encodes the model and records
 * the screen size. A separate private method fills the subscriber and device ids, with placeholder
 * codes when a value is missing or cannot be read. Two static methods report the current screen
 * size directly.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taldarex.wuye.V2.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class MobileInformation {
    public static final String TAG = "com.taldarex.wuye.Manager.MobileInformation";
    String ver;     //版本
    int versionCode; //版本号码
    String model;   //手机型号
    String release; //系统版本
    String imsi;    //imsi或唯一区分码
    String imei;    //imei
    String sUniquelyCode;
    String dpi;     //屏幕分辨率
    String curhome;
    private static MobileInformation sMe;

    /**
     * getModel encodes the current value of model, so Build.MODEL must be assigned first.
     */
    private MobileInformation() {
        ver = "";
        model = "";
        release = "";
        // This default stays in place unless the id method below replaces it.
        imsi = "none1103";
        imei = "";
        sUniquelyCode = "";
        dpi = "";
        curhome = "";
        versionCode = 0;
        model = Build.MODEL;
        release = removeSpaces(Build.VERSION.RELEASE);
        getVersionNameAndCode();
        getModel();
        getDpi();
    }

    /**
     * Created on first call, and all later calls return the same instance with its values fixed at
     * creation.
     */
    public static MobileInformation getInstance() {
        if (sMe == null) {
            sMe = new MobileInformation();
        }
        return sMe;
    }

    //获取版本号
    private void getVersionNameAndCode() {
        PackageManager manager = App.mContext.getPackageManager();
        PackageInfo info;
        try {
            // If the package lookup fails, ver stays "" and versionCode stays 0.
            info = manager.getPackageInfo(App.mContext.getPackageName(), 0);
            ver = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //获取手机型号
    private void getModel() {
        try {
            // URLEncoder turns spaces into "+", so "Pixel 5" becomes "Pixel+5".
            model = URLEncoder.encode(model, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //获取imsi,和imei
    private void getImsiAndImeiAndUniquelyCode() {
        TelephonyManager tm = (TelephonyManager) App.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null or empty subscriber id gets one placeholder. A SecurityException and any
            // other exception each get their own distinct placeholder.
            imsi = tm.getSubscriberId();
            if (imsi == null || imsi.equals(""))
                imsi = "none1103";
        } catch (SecurityException e) {
            imsi = "none1101";
        } catch (Exception e) {
            imsi = "none1102";
        }
        imei = tm.getDeviceId();
        // With no device id, a non-empty Wi-Fi MAC is combined with the encoded model and release
        // into "rmac" + mac + model + release.
        if (TextUtils.isEmpty(imei)) {
            WifiManager wm = (WifiManager) App.mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            sUniquelyCode = info.getMacAddress();
            if (!TextUtils.isEmpty(sUniquelyCode)) {
                imei = "rmac" + sUniquelyCode + model + release;
            } else {
                imei = "imei1";
                if (imei.length() <= 2) {
                    int x = (int) Math.pow(10, 14);
                    imei = "rrand" + new Random().nextInt(x) + x;
                }
            }
        }
    }

    private void getDpi() {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // A 1080-wide, 1920-high screen gives "1080X1920".
        dpi = String.valueOf(width) + "X" + String.valueOf(height);
    }

    /**
     * Reads the display metrics on each call instead of using the stored dpi, so it reflects the
     * size at call time.
     */
    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public String toString() {
        // Gson writes the instance fields and leaves out the static TAG and sMe.
        return new Gson().toJson(this);
    }

    private String removeSpaces(String text) {
        // Removes every space, so "a b" becomes "ab", and a null input throws.
        return text.replace(" ", "");
    }
}
