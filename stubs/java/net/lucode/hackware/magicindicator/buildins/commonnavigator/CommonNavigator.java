// Stand-in for MagicIndicator (not served): a horizontal row of tab titles built from its adapter, one of them selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends HorizontalScrollView {

    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    // true: the tabs share the width; false: they keep their own width and the row scrolls.
    private boolean mAdjustMode;
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        setFillViewport(adjustMode);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the titles from the adapter, keeping the selected index where it still exists.
     */
    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            View title = mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
            title.setSelected(i == mSelectedIndex);
        }
    }

    public void onPageSelected(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            mTitleContainer.getChildAt(i).setSelected(i == index);
        }
        View selected = mTitleContainer.getChildAt(index);
        if (selected != null && !mAdjustMode) {
            smoothScrollTo(Math.max(0, selected.getLeft() + selected.getWidth() / 2 - getWidth() / 2), 0);
        }
    }
}
