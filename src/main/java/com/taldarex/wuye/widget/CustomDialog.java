/*
 * Dialog themed with my_dialog_style and made through Builder: setContentView stores a view, and
 * create applies it to a new dialog.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.taldarex.wuye.R;

/**
 * Dialog around a caller-made content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

    public static class Builder {
        private final Context mContext;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(mContext);
            // Without a view the dialog is created empty; every create call makes a new dialog, so
            // one Builder's view would end up with two parents if created twice.
            if (mContentView != null) {
                dialog.setContentView(mContentView);
            }
            return dialog;
        }
    }
}
