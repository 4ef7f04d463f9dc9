package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Days of one month for a seven-column grid starting on Sunday. Cells before the first day are
 * blank and cannot be tapped; a day cell's item is its day number as text.
 */
public class CalendarAdapter extends BaseAdapter {

    private final Context mContext;
    private int mBlanks;
    private int mDays;
    private String mSelectedDate;

    public CalendarAdapter(Context context) {
        mContext = context;
    }

    public void setYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Lenient: month 13 is January of the next year, month 0 December of the last.
        calendar.set(year, month - 1, 1);
        mBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        notifyDataSetChanged();
    }

    /** The chosen day as two digits, e.g. "07". */
    public void setSelectedDate(String day) {
        mSelectedDate = day;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBlanks + mDays;
    }

    @Override
    public String getItem(int position) {
        return position < mBlanks ? "" : String.valueOf(position - mBlanks + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= mBlanks;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
        }
        String day = getItem(position);
        textView.setText(day);
        boolean selected = mSelectedDate != null && !day.isEmpty()
                && Integer.parseInt(day) == Integer.parseInt(mSelectedDate);
        textView.setBackgroundColor(selected ? Color.parseColor("#1E88E5") : Color.TRANSPARENT);
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        return textView;
    }
}
