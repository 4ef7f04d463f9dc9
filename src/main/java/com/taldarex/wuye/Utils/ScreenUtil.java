package com.taldarex.wuye.Utils;

import android.content.res.Configuration;

import com.taldarex.wuye.V2.App;

/**
 * Screen class of the device.
 */
public class ScreenUtil {

    /** True on tablets (a large or extra-large screen). */
    public static boolean isPad() {
        int size = App.mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
