// Stand-in for MPAndroidChart (a chart renderer that cannot be had here): a grey area labelled "图表" that keeps its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends FrameLayout {
    private final TextView mLabel;
    private PieData mData;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText("图表");
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(PieData data) {
        mData = data;
    }

    public void setCenterText(CharSequence text) {
        mLabel.setText("图表 " + text);
    }
}
