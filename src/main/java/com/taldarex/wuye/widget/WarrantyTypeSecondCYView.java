package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The types column for the WarrantyTypeCYActivity tree.
 */
public class WarrantyTypeSecondCYView extends WarrantyTypeSecondView {

    public WarrantyTypeSecondCYView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
