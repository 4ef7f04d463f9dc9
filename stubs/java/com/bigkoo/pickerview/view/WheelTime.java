// Stand-in for Android-PickerView (not served): the date/time fields, one NumberPicker per field.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {
    /** Tags of the six pickers, for findViewWithTag. */
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final LinearLayout view;
    private final Calendar start;
    private final Calendar end;

    /**
     * type says which of year, month, day, hour, minute, second are shown; hidden fields keep the
     * value of the time last set. start and end (either may be null) bound the result.
     */
    public WheelTime(Context context, boolean[] type, String[] labels, Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        // Only the year picker's range follows start and end; the month, day and time pickers keep
        // their full ranges, and clamp moves an out-of-range pick to the nearer bound.
        // Android-PickerView instead narrows the month and day wheels at the ends of the range.
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        int[] min = {minYear, 1, 1, 0, 0, 0};
        int[] max = {Math.max(minYear, maxYear), 12, 31, 23, 59, 59};
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            pickers[i] = newPicker(context, TAGS[i], min[i], max[i]);
            if (type[i]) {
                view.addView(pickers[i]);
                TextView label = new TextView(context);
                label.setText(labels[i]);
                view.addView(label);
            }
        }
        NumberPicker.OnValueChangeListener fix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDays();
            }
        };
        pickers[0].setOnValueChangedListener(fix);
        pickers[1].setOnValueChangedListener(fix);
        setTime(null);
    }

    public static NumberPicker newPicker(Context context, String tag, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        return picker;
    }

    public View getView() {
        return view;
    }

    /** null means now. */
    public void setTime(Calendar time) {
        Calendar c = clamp(time != null ? (Calendar) time.clone() : Calendar.getInstance());
        pickers[0].setValue(c.get(Calendar.YEAR));
        pickers[1].setValue(c.get(Calendar.MONTH) + 1);
        fixDays();
        pickers[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        pickers[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        pickers[4].setValue(c.get(Calendar.MINUTE));
        pickers[5].setValue(c.get(Calendar.SECOND));
    }

    public Date getTime() {
        fixDays();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        return clamp(c).getTime();
    }

    // The day field's maximum follows the chosen year and month.
    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) {
            return (Calendar) start.clone();
        }
        if (end != null && c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }
}
