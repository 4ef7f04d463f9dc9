/*
 * Click listener that passes a click on to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last click it passed on.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.Interface;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only clicks that are passed on reset the timer, so fast repeated taps never extend
            // the blocked window.
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);

}
