package com.taldarex.wuye.Utils;

import android.view.View;

/**
 * Passes a click on to the given listener, ignoring repeats within 1 s (no double scans).
 */
public class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private final View.OnClickListener mListener;
    private long mLastClickTime;

    public CustomClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            mListener.onClick(v);
        }
    }
}
