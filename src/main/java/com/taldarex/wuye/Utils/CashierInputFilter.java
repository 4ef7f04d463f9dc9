package com.taldarex.wuye.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point, a limited number of decimals (2 unless set) and a
 * largest value (none unless set).
 */
public class CashierInputFilter implements InputFilter {

    private int pointerLength = 2;
    private double maxValue = Double.MAX_VALUE;

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setPointer_length(int pointerLength) {
        this.pointerLength = pointerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty()) {
            return null;
        }
        String pattern = pointerLength > 0 ? "\\d+(\\.\\d{0," + pointerLength + "})?" : "\\d+";
        if (!result.matches(pattern) || Double.parseDouble(result) > maxValue) {
            // Rejects the typed text, keeping what was there.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
