package com.taldarex.wuye.V2.query.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice picker list: the tapped row becomes the current item (the first row at start),
 * and scrolling listeners hear a start and a finish for each change. A list does not wrap around,
 * so the cyclic flag only records what the caller asked for.
 */
public class WheelView extends ListView {

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private int mCurrentItem;
    private boolean mCyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
                setCurrentItem(position);
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
    }

    public void setViewAdapter(ListAdapter adapter) {
        setAdapter(adapter);
        int count = adapter == null ? 0 : adapter.getCount();
        if (mCurrentItem >= count) {
            mCurrentItem = 0;
        }
        if (count > 0) {
            setItemChecked(mCurrentItem, true);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = index;
        if (getAdapter() != null && index >= 0 && index < getAdapter().getCount()) {
            setItemChecked(index, true);
            setSelection(index);
        }
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    // Shows about this many rows of 44dp.
    public void setVisibleItems(int count) {
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        if (getLayoutParams() != null) {
            getLayoutParams().height = rowHeight * count;
            requestLayout();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }
}
