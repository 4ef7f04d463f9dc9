package com.taldarex.wuye.widget.MpAndroidView;

import android.content.Context;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.taldarex.wuye.Personal.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pie chart data from labelled shares and puts it on a chart.
 */
public class MyChartView {

    public MyChartView(Context context) {
    }

    /** One slice per bean; a share of 0.25 with range 100 gives the value 25. */
    public PieData updatePieChartData(List<PieChartBean> beans, float range) {
        List<PieEntry> entries = new ArrayList<>();
        for (PieChartBean bean : beans) {
            float value = bean.getValue() * range;
            // A zero total makes the share NaN; such a slice counts as empty.
            entries.add(new PieEntry(Float.isNaN(value) ? 0f : value, bean.getName()));
        }
        return new PieData(new PieDataSet(entries, ""));
    }

    public void showChart(PieChart pieChart, PieData pieData, String centerText) {
        pieChart.setCenterText(centerText);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
