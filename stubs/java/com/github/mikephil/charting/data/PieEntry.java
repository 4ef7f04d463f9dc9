// Stand-in for MPAndroidChart (a chart renderer that cannot be had here): one labelled slice value.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }
}
