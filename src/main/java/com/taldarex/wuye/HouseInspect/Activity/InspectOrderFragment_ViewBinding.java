/*
 * Connects an InspectOrderFragment to the views of its inflated layout and later detaches them.
 * The constructor looks up both views by id and writes them straight into the fragment's fields.
 * unbind clears those fields and its own reference, so it can run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the fragment's list and its refresh layout.
 */
public class InspectOrderFragment_ViewBinding implements Unbinder {
  private InspectOrderFragment target;

  @UiThread
  public InspectOrderFragment_ViewBinding(InspectOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_inspect_order, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectOrderFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
