// Stand-in for MPAndroidChart (a chart renderer that cannot be had here): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mValues;
    private final String mLabel;

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }
}
