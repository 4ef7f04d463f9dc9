/*
 * Connects ContingencyPlanActivity to its layout: required views are looked up by id and stored in
 * the activity's fields. Clicks on the title, the cancel image and the right title all go to the
 * activity's onClick, which tells them apart by view id. unbind nulls the fields and removes the
 * listeners once; calling it again throws.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ContingencyPlanActivity_ViewBinding implements Unbinder {
  private ContingencyPlanActivity target;

  private View viewTaldarexTitle;
  private View viewImgCancel;
  private View viewTaldarexRightTitle;

  public ContingencyPlanActivity_ViewBinding(ContingencyPlanActivity target) {
    // Views are searched from the window's decor view, so setContentView must run first, as it
    // does before ButterKnife.bind in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyPlanActivity_ViewBinding(final ContingencyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // taldarex_title is both a field and a click source, so the same view is also kept in
    // viewTaldarexTitle for unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_title, "field 'taldarex_title' and method 'onClick'");
    target.taldarex_title = Utils.castView(view, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    viewTaldarexTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    viewImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // taldarex_right_title has no field in this activity, so only its click is bound; if the id is
    // missing, an exception is thrown at bind time.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "method 'onClick'");
    viewTaldarexRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContingencyPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.taldarex_title = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold the
    // activity through the captured target.
    viewTaldarexTitle.setOnClickListener(null);
    viewTaldarexTitle = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
  }
}
