package com.taldarex.wuye.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A thin divider between RecyclerView rows; orientation as in LinearLayoutManager.
 */
public class RecycleViewItemDeRection extends DividerItemDecoration {

    public RecycleViewItemDeRection(Context context, int orientation) {
        super(context, orientation);
    }
}
