/*
 * Wires SpecialWorkActivity's views and clicks using ButterKnife helpers. The constructor looks up
 * each required view in the source tree, casts it and assigns it to the activity's fields, then
 * attaches to seven of them a DebouncingOnClickListener that forwards to onChoice. Each clickable
 * view is also kept in its own field so unbind can detach its listener. unbind clears the target,
 * the bound fields and the listeners, and a second call throws IllegalStateException.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class SpecialWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private SpecialWorkActivity target;

  /**
   * Each of these fields holds one view that received a click listener; the constructor sets them
   * and unbind clears them.
   */
  private View view2131296791;

  private View view2131298645;

  private View view2131298642;

  private View view2131297286;

  private View view2131297191;

  private View view2131299676;

  private View view2131299563;

  /**
   * Binds against the activity's decor view, so the layout must already be set, as onCreate does
   * with setContentView before binding.
   */
  public SpecialWorkActivity_ViewBinding(SpecialWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialWorkActivity_ViewBinding(final SpecialWorkActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with a message built from this description;
    // castView does the same if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.ehs_project_name, "field 'mTvProjectName' and method 'onChoice'");
    target.mTvProjectName = Utils.castView(view, R.id.ehs_project_name, "field 'mTvProjectName'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    // The type spinner also routes clicks to onChoice, which has no case for normal_type and falls
    // through to its default branch.
    view = Utils.findRequiredView(source, R.id.normal_type, "field 'mEhsType' and method 'onChoice'");
    target.mEhsType = Utils.castView(view, R.id.normal_type, "field 'mEhsType'", NiceSpinner.class);
    view2131298645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    // Clicks on normal_state reach the onChoice case that opens the right-hand drawer.
    view = Utils.findRequiredView(source, R.id.normal_state, "field 'mEhsState' and method 'onChoice'");
    target.mEhsState = Utils.castView(view, R.id.normal_state, "field 'mEhsState'", NiceSpinner.class);
    view2131298642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    // These five views are bound by type only and get no click listener.
    target.mEhsTime = Utils.findRequiredViewAsType(source, R.id.normal_time, "field 'mEhsTime'", NiceSpinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ehs_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    // The next four views are not assigned to activity fields; only their clicks are used.
    view = Utils.findRequiredView(source, R.id.ehs_close_activity, "method 'onChoice'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_create, "method 'onChoice'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onChoice'");
    view2131299676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onChoice'");
    view2131299563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mEhsType = null;
    target.mEhsState = null;
    target.mEhsTime = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Detaching the listeners stops the views from holding the onChoice forwarders that reference
    // the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298645.setOnClickListener(null);
    view2131298645 = null;
    view2131298642.setOnClickListener(null);
    view2131298642 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131299676.setOnClickListener(null);
    view2131299676 = null;
    view2131299563.setOnClickListener(null);
    view2131299563 = null;
  }
}
