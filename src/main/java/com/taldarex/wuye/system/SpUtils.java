/*
 * Wraps two private SharedPreferences files. config, reached through a passed-in Context, holds
 * string and boolean settings; nfc, reached through the application's static context, holds NFC
 * strings. Every write uses apply, which returns before the data reaches disk, while reads in this
 * process see the new value at once.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldarex.wuye.V2.App;

/**
 * SharedPreferences helpers: the app settings ("config") and the NFC scan state ("nfc").
 */
public class SpUtils {

    private static final String CONFIG = "config";
    private static final String NFC = "nfc";

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    public static void writeStrConfig(String key, String value, Context context) {
        config(context).edit().putString(key, value).apply();
    }

    public static String readStrConfig(String key, Context context) {
        // A missing key reads as the empty string, so an unset key looks the same as a stored
        // empty value.
        return readStrConfig(key, context, "");
    }

    public static String readStrConfig(String key, Context context, String defValue) {
        return config(context).getString(key, defValue);
    }

    public static void RemoveStrConfig(String key, Context context) {
        config(context).edit().remove(key).apply();
    }

    public static void writeBoolConfig(String key, boolean value, Context context) {
        config(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolConfig(String key, Context context, boolean defValue) {
        return config(context).getBoolean(key, defValue);
    }

    public static void writeNfcStr(String key, String value) {
        App.mContext.getSharedPreferences(NFC, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Unlike the config helpers these take no Context and rely on App.mContext; a missing key
     * reads as empty.
     */
    public static String readNfcStr(String key) {
        return App.mContext.getSharedPreferences(NFC, Context.MODE_PRIVATE).getString(key, "");
    }
}
