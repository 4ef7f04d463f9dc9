// Stand-in for Android-PickerView (not served): the option picker's confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Only one level is shown, so options2 and options3 are always 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
