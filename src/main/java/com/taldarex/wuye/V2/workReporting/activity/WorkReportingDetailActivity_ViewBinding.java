/*
 * Connects WorkReportingDetailActivity's view fields to the views in its layout, routes back-view
 * clicks to its onClick, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the search root and delegates to the two-argument one, which looks up
 * each id and assigns the matching field. unbind may be called only once; it clears the target,
 * every bound field and the click listener.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class WorkReportingDetailActivity_ViewBinding implements Unbinder {
  private WorkReportingDetailActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131297286;

  public WorkReportingDetailActivity_ViewBinding(WorkReportingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingDetailActivity_ViewBinding(final WorkReportingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so a renamed id fails at bind time rather than later through a null field.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.project_tv = Utils.findRequiredViewAsType(source, R.id.project_tv, "field 'project_tv'", TextView.class);
    target.department_tv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department_tv'", TextView.class);
    target.begin_time_tv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'begin_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.work_content_tv = Utils.findRequiredViewAsType(source, R.id.work_content_tv, "field 'work_content_tv'", TextView.class);
    target.location_info_tv = Utils.findRequiredViewAsType(source, R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.pic_layout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
    target.mTitle_layout = Utils.findRequiredViewAsType(source, R.id.mTitle_layout, "field 'mTitle_layout'", LinearLayout.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    view2131297286 = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts after each click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkReportingDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.time_tv = null;
    target.mRecyclerView = null;
    target.project_tv = null;
    target.department_tv = null;
    target.begin_time_tv = null;
    target.end_time_tv = null;
    target.work_content_tv = null;
    target.location_info_tv = null;
    target.remarks_tv = null;
    target.pic_layout = null;
    target.mTitle_layout = null;
    target.taldarex_title = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
