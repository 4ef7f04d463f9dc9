// Stand-in for Android-PickerView (not served): the time picker dialog built by TimePickerBuilder.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final WheelTime wheelTime;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar startDate, Calendar endDate, boolean outSideCancelable) {
        super(context, outSideCancelable);
        this.listener = listener;
        wheelTime = new WheelTime(context, type, labels, startDate, endDate);
        contentContainer.addView(wheelTime.getView());
    }

    /** The fields open on this date; null means now. */
    public void setDate(Calendar date) {
        wheelTime.setTime(date);
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            listener.onTimeSelect(wheelTime.getTime(), clickView);
        }
    }
}
