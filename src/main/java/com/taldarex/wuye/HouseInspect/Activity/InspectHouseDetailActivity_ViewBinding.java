/*
 * Connects an InspectHouseDetailActivity to its layout. The constructor assigns the title, the
 * building label, the two RecyclerViews and the SwipeRefreshLayout. It forwards clicks on the
 * building label and the back view to the activity's onClick, which tells them apart by id. unbind
 * clears those fields and detaches both listeners; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class InspectHouseDetailActivity_ViewBinding implements Unbinder {
  private InspectHouseDetailActivity target;

  private View buildingChoiceView;

  private View backView;

  public InspectHouseDetailActivity_ViewBinding(InspectHouseDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding, as
    // onCreate does by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  public InspectHouseDetailActivity_ViewBinding(final InspectHouseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    // The building label is both displayed text and the button that opens the building chooser, so
    // one lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_choice_building, "field 'mTvBuilding' and method 'onClick'");
    target.mTvBuilding = Utils.castView(view, R.id.tv_choice_building, "field 'mTvBuilding'", TextView.class);
    buildingChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSummaryRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_house_style_summary, "field 'mSummaryRecycler'", RecyclerView.class);
    target.mHouseListRecyler = Utils.findRequiredViewAsType(source, R.id.recycler_house_num_list, "field 'mHouseListRecyler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_inspect_house, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target and nulling the field before any other step is what lets the null check
    // reject repeated calls.
    InspectHouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBuilding = null;
    target.mSummaryRecycler = null;
    target.mHouseListRecyler = null;
    target.mRefreshLayout = null;

    buildingChoiceView.setOnClickListener(null);
    buildingChoiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
