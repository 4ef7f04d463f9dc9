/*
 * Binds WorkReportingListActivity's indicator, list, refresh layout and title fields to their
 * views. Clicks on both the add button and the back view go to the activity's single onClick,
 * which tells them apart by id. The one-argument constructor searches the window's decor view;
 * unbind may run once and clears every field and both listeners.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorkReportingListActivity_ViewBinding implements Unbinder {
  private WorkReportingListActivity target;

  /**
   * Held so unbind can detach the add button's listener.
   */
  private View view2131296483;

  /**
   * Held so unbind can detach the back view's listener.
   */
  private View view2131297286;

  public WorkReportingListActivity_ViewBinding(WorkReportingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingListActivity_ViewBinding(final WorkReportingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_work_reporting, "method 'onClick'");
    view2131296483 = view;
    // Both listeners forward to the same onClick; the view passed in carries the id that its
    // switch uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkReportingListActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.taldarex_title = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
