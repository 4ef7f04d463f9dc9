/*
 * Non-cancelable progress dialog built in code: a centered spinner above a message on a
 * translucent dark panel. createLoadingDialog only sets the message and returns this for chaining.
 * setVisible and setGone show or dismiss only when the state differs, so repeated calls are
 * harmless.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * Progress dialog with a message: createLoadingDialog(msg) once, then setVisible()/setGone().
 */
public class LoadingDialog extends Dialog {

    private TextView mTipText;

    public LoadingDialog(Context context) {
        super(context, R.style.taldarex_loading_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2.0 the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC333333);
        layout.addView(new ProgressBar(context));
        mTipText = new TextView(context);
        mTipText.setTextColor(0xFFFFFFFF);
        mTipText.setGravity(Gravity.CENTER);
        layout.addView(mTipText);
        setContentView(layout);
        // Neither the back key nor a touch outside closes it; only setGone or dismiss does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog createLoadingDialog(String msg) {
        mTipText.setText(msg);
        return this;
    }

    public void setVisible() {
        if (!isShowing()) {
            show();
        }
    }

    public void setVisible(String msg) {
        mTipText.setText(msg);
        setVisible();
    }

    public void setGone() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isShow() {
        return isShowing();
    }
}
