package com.taldarex.wuye.wheelview;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Wheel rows from an array, shown by each item's text.
 */
public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
