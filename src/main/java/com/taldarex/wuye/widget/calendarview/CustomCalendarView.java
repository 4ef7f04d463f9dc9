package com.taldarex.wuye.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarView;

/**
 * 选择费用期间的日历（范围选择）
 */
public class CustomCalendarView extends CalendarView {

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
