/*
 * Wires AddOperationActivity's views for ButterKnife. The constructor finds each required view
 * under the root, assigns the activity's fields, and attaches debouncing click listeners to five
 * views, all routed to onViewClick. unbind reverses this once by nulling the fields and removing
 * the listeners.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddOperationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private AddOperationActivity target;
  /**
   * Click views are kept only so unbind can detach their listeners.
   */
  private View viewBack;
  private View viewCancel;
  private View viewRightTitle;
  private View viewSubmit;
  private View viewLookFixed;

  /**
   * The activity's decor view serves as the root for every lookup.
   */
  public AddOperationActivity_ViewBinding(AddOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddOperationActivity_ViewBinding(final AddOperationActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes ButterKnife throw, and the quoted text names
    // the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    viewRightTitle = view;
    // Repeated rapid clicks are suppressed before onViewClick receives the view, and onViewClick
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_fixed_num = Utils.findRequiredViewAsType(source, R.id.tv_fixed_num, "field 'tv_fixed_num'", TextView.class);
    target.recyclerViewOrg = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrg, "field 'recyclerViewOrg'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Back, cancel, submit and look views get listeners only and no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_fixed, "method 'onViewClick'");
    viewLookFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddOperationActivity target = this.target;
    // A second unbind throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.tv_fixed_num = null;
    target.recyclerViewOrg = null;
    target.recyclerViewType = null;
    target.recyclerView = null;
    target.et_content = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLookFixed.setOnClickListener(null);
    viewLookFixed = null;
  }
}
