/*
 * Looks up the fragment's list and swipe-refresh views in the given root view and stores them in
 * the fragment's fields, then clears those fields again on unbind. The stored target shows whether
 * the binding is still live, which lets unbind run only once.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * ButterKnife binding for HouseHavePayFragment: fills its list and refresh layout.
 */
public class HouseHavePayFragment_ViewBinding implements Unbinder {
    private HouseHavePayFragment target;

    public HouseHavePayFragment_ViewBinding(HouseHavePayFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HouseHavePayFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
    }
}
