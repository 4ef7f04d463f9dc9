/*
 * Supplies a ListAdapter of consecutive integers from minValue to maxValue. Each row is a centred
 * TextView whose text is getItem's formatted number plus the label. Changing the label or the
 * maximum calls notifyDataSetChanged so an attached list redraws; the minimum and the format are
 * fixed at construction.
 */
package com.taldarex.wuye.V2.query.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Locale;

/**
 * Rows for the numbers min..max, each formatted (e.g. "%02d") and followed by the label.
 */
public class NumericWheelAdapter extends BaseAdapter {

    private Context mContext;
    private int minValue;
    private int maxValue;
    private String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        mContext = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        notifyDataSetChanged();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The range is inclusive and clamped at zero: 1..12 gives 12 rows, and 5..3 gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Object getItem(int position) {
        int value = minValue + position;
        // Example: min 1, format "%02d", label "月" and position 8 give value 9 and text "09月".
        // Without a format the text is "9月".
        String text = format != null ? String.format(Locale.CHINA, format, value) : String.valueOf(value);
        return text + label;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes from this adapter's own rows, which are all TextViews, so the cast
        // holds.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(0, pad, 0, pad);
        }
        textView.setText((String) getItem(position));
        return textView;
    }
}
