// Stand-in for the haibin CalendarView (not served): a month grid with ‹ › paging and range selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final TextView title;
    private final LinearLayout days;
    private int year;
    private int month;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = getCurYear();
        month = getCurMonth();
        LinearLayout head = new LinearLayout(context);
        head.addView(cell("‹", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        }));
        title = cell("", null);
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
        head.addView(cell("›", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        }));
        addView(head);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(name, null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        showMonth();
    }

    /** Today's year. */
    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        showMonth();
    }

    private void moveMonth(int delta) {
        month += delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    // A tap starts a range; a later tap on the same or a later day ends it, an earlier one starts
    // a new range.
    private void select(Calendar day) {
        boolean isEnd = rangeStart != null && rangeEnd == null
                && day.getTimeInMillis() >= rangeStart.getTimeInMillis();
        if (isEnd) {
            rangeEnd = day;
        } else {
            rangeStart = day;
            rangeEnd = null;
        }
        showMonth();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    private boolean selected(Calendar day) {
        if (rangeStart == null) {
            return false;
        }
        long t = day.getTimeInMillis();
        long from = rangeStart.getTimeInMillis();
        return rangeEnd == null ? t == from : t >= from && t <= rangeEnd.getTimeInMillis();
    }

    private void showMonth() {
        title.setText(year + "年" + month + "月");
        days.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (offset + count + 6) / 7 * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                days.addView(row);
            }
            TextView cell;
            if (i < offset || i >= offset + count) {
                cell = cell("", null);
            } else {
                final Calendar day = new Calendar(year, month, i - offset + 1);
                cell = cell(String.valueOf(day.getDay()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(day);
                    }
                });
                if (selected(day)) {
                    cell.setBackgroundColor(Color.parseColor("#8001CEFF"));
                }
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView cell(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    public interface OnCalendarRangeSelectListener {
        /** Not called here: no day is out of range. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** Not called here: there is no minimum or maximum range. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        /** month is 1-12. */
        void onMonthChange(int year, int month);
    }
}
