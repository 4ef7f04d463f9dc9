/*
 * ListView used as a single-choice picker. setViewAdapter resets the selection to row 0 and checks
 * it; a row tap goes through setCurrentItem, which checks that row and notifies each registered
 * OnWheelChangedListener only when the index really changes.
 */
package com.taldarex.wuye.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice picker list: the tapped row becomes the current item (the first row at start).
 */
public class WheelView extends ListView {

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private int mCurrentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
            }
        });
    }

    public void setViewAdapter(ListAdapter adapter) {
        setAdapter(adapter);
        // This reset notifies no listener, so a listener's last known value can differ from 0
        // after a new adapter.
        mCurrentItem = 0;
        // A null or empty adapter leaves mCurrentItem at 0 with no row checked.
        if (adapter != null && adapter.getCount() > 0) {
            setItemChecked(0, true);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        setItemChecked(index, true);
        // Re-selecting the current row is silent. Example: current 2, tap 2 gives no callback; tap
        // 4 calls onChanged(this, 2, 4).
        if (old != index) {
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }
}
