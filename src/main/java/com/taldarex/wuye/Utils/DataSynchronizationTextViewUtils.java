/*
 * Writes one Chinese status line per stage of downloading and saving a named data set into a
 * TextView. Each call replaces the text the view had before.
 */
package com.taldarex.wuye.Utils;

import android.widget.TextView;

/**
 * Progress lines shown on the data synchronization screen.
 */
public class DataSynchronizationTextViewUtils {

    public static void setBeginDownload(TextView textView, String name) {
        show(textView, "正在下载" + name + "...");
    }

    public static void setRequestSuccess(TextView textView, String name) {
        show(textView, name + "下载成功");
    }

    public static void setRequestFail(TextView textView, String msg) {
        show(textView, "下载失败：" + msg);
    }

    public static void setSaveData(TextView textView, String name) {
        show(textView, "正在保存" + name + "...");
    }

    public static void setSaveSuccess(TextView textView, String name) {
        show(textView, name + "保存成功");
    }

    private static void show(TextView textView, String text) {
        // A null view makes every setter do nothing instead of throwing.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
