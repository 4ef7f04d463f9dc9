/*
 * Each getInstance call builds a new toast on the application context, short unless a duration is
 * given; the resource-id overload resolves the string first.
 */
package com.taldarex.wuye.widget;

import android.widget.Toast;

import com.taldarex.wuye.V2.App;

/**
 * App-wide toast: getInstance(...) builds it, show() shows it.
 */
public class CommonToast {

    private final Toast mToast;

    private CommonToast(CharSequence text, int duration) {
        // A null text becomes an empty toast.
        mToast = Toast.makeText(App.mContext, text == null ? "" : text, duration);
    }

    public static CommonToast getInstance(String text) {
        return new CommonToast(text, Toast.LENGTH_SHORT);
    }

    public static CommonToast getInstance(String text, int duration) {
        return new CommonToast(text, duration);
    }

    public static CommonToast getInstance(int resId) {
        return new CommonToast(App.mContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public void show() {
        mToast.show();
    }
}
