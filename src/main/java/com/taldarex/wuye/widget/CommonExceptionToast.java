/*
 * Shows exception text in a long toast on the application context; each getInstance call builds a
 * new toast, and a null text becomes empty.
 */
package com.taldarex.wuye.widget;

import android.widget.Toast;

import com.taldarex.wuye.V2.App;

/**
 * Long toast for exception text.
 */
public class CommonExceptionToast {

    private final Toast mToast;

    private CommonExceptionToast(String text) {
        mToast = Toast.makeText(App.mContext, text == null ? "" : text, Toast.LENGTH_LONG);
    }

    public static CommonExceptionToast getInstance(String text) {
        return new CommonExceptionToast(text);
    }

    public void show() {
        mToast.show();
    }
}
