/*
 * GridView for use inside a scrolling parent: onMeasure asks for an AT_MOST height of
 * Integer.MAX_VALUE >> 2, large yet within the MeasureSpec size bits, so every row is measured and
 * shown.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：放在列表里时展开显示全部格子
 */
public class NoScollGridView extends GridView {

    public NoScollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
