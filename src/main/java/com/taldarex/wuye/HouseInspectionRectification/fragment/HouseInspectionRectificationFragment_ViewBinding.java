/*
 * Fills the fragment's mRecyclerView and mSwipeRefreshLayout fields from the inflated layout and
 * clears them again on unbind. Both lookups must succeed at bind time, and unbind may run only
 * once.
 */
package com.taldarex.wuye.HouseInspectionRectification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseInspectionRectificationFragment_ViewBinding implements Unbinder {
  private HouseInspectionRectificationFragment target;

  @UiThread
  public HouseInspectionRectificationFragment_ViewBinding(HouseInspectionRectificationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInspectionRectificationFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
