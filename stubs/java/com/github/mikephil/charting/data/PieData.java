// Stand-in for MPAndroidChart (a chart renderer that cannot be had here): the data of a pie chart.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }
}
