/*
 * Connects an InspectHouseActivity to its layout. The constructor finds required views by id,
 * stores three of them in the activity's fields, and attaches debouncing click listeners. These
 * forward the project-name, back and aerial-check-order views to the activity's single onClick.
 * The listened views are also kept here so unbind can detach their listeners and drop the
 * references; after that, a second unbind throws.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class InspectHouseActivity_ViewBinding implements Unbinder {
  private InspectHouseActivity target;

  private View inspectProjectNameView;

  private View backView;

  private View aerialCheckOrderView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public InspectHouseActivity_ViewBinding(InspectHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectHouseActivity_ViewBinding(final InspectHouseActivity target, View source) {
    this.target = target;

    View view;
    // The project-name view is both a field and a click source, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.taldarex_inspect_house_project_name, "field 'mInspectProjectName' and method 'onClick'");
    target.mInspectProjectName = Utils.castView(view, R.id.taldarex_inspect_house_project_name, "field 'mInspectProjectName'", TextView.class);
    inspectProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProjectTotalNumber = Utils.findRequiredViewAsType(source, R.id.taldarex_inspect_house_total_number, "field 'mProjectTotalNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inspect_home_style_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_inspect_aerial_check_order, "method 'onClick'");
    aerialCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the rest makes unbind a one-shot call: the null check throws on any
    // later call.
    InspectHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInspectProjectName = null;
    target.mProjectTotalNumber = null;
    target.mRecyclerView = null;

    inspectProjectNameView.setOnClickListener(null);
    inspectProjectNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    aerialCheckOrderView.setOnClickListener(null);
    aerialCheckOrderView = null;
  }
}
