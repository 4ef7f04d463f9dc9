/*
 * LoadingDialog preset with a default tip that setTipText can replace; the second constructor's
 * theme argument is not used, so the base theme applies.
 */
package com.taldarex.wuye.widget;

import android.content.Context;

import com.taldarex.wuye.R;

/**
 * Loading dialog with a changeable tip ("正在加载..." by default).
 */
public class LoadingCustomDialog extends LoadingDialog {

    public LoadingCustomDialog(Context context) {
        super(context);
        createLoadingDialog("正在加载...");
    }

    public LoadingCustomDialog(Context context, int theme) {
        this(context);
    }

    public void setTipText(String text) {
        createLoadingDialog(text);
    }
}
