// Stand-in for Android-PickerView (not served): a one-level option picker dialog; items show their toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    /** Tagged "options1"; its value is the selected index. */
    private final NumberPicker options1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, true);
        this.listener = listener;
        options1 = WheelTime.newPicker(context, "options1", 0, 0);
        options1.setDisplayedValues(new String[]{""});
        contentContainer.addView(options1);
    }

    /** Replaces the items and selects the first. */
    public void setPicker(List<T> optionsItems) {
        String[] names = new String[Math.max(1, optionsItems.size())];
        names[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            names[i] = String.valueOf(optionsItems.get(i));
        }
        options1.setDisplayedValues(null);
        options1.setMaxValue(names.length - 1);
        options1.setDisplayedValues(names);
        options1.setValue(0);
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(options1.getValue(), 0, 0, clickView);
        }
    }
}
