/*
 * Connects ContingencyPlanDetailActivity's view fields to its layout. Clicks on the two toggle
 * arrows and the back button are routed to its onClick, and unbind reverses all of it. The clicked
 * views are also kept here so that unbind can remove their listeners.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ContingencyPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null marks the bindings as already cleared.
   */
  private ContingencyPlanDetailActivity target;

  private View viewContingencyGroup;

  private View viewAccessory;

  private View viewBack;

  public ContingencyPlanDetailActivity_ViewBinding(ContingencyPlanDetailActivity target) {
    // With only the activity given, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyPlanDetailActivity_ViewBinding(final ContingencyPlanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from the layout. So the layout ids and these bindings must change together.
    view = Utils.findRequiredView(source, R.id.btn_contingency_group, "field 'btn_contingency_group' and method 'onClick'");
    target.btn_contingency_group = Utils.castView(view, R.id.btn_contingency_group, "field 'btn_contingency_group'", ImageView.class);
    viewContingencyGroup = view;
    // Quick repeat clicks are dropped by the debouncing listener, and the rest go to the
    // activity's single onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accessory, "field 'btn_accessory' and method 'onClick'");
    target.btn_accessory = Utils.castView(view, R.id.btn_accessory, "field 'btn_accessory'", ImageView.class);
    viewAccessory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFrame_layout = Utils.findRequiredViewAsType(source, R.id.mFrame_layout, "field 'mFrame_layout'", FrameLayout.class);
    target.planGroup_tv = Utils.findRequiredViewAsType(source, R.id.planGroup_tv, "field 'planGroup_tv'", TextView.class);
    target.accessory_tv = Utils.findRequiredViewAsType(source, R.id.accessory_tv, "field 'accessory_tv'", TextView.class);
    target.type_name_tv = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'type_name_tv'", TextView.class);
    // The back button has no field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.backs, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target is set to null, and a second unbind
    // call throws.
    ContingencyPlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;
    target.btn_contingency_group = null;
    target.btn_accessory = null;
    target.mFrame_layout = null;
    target.planGroup_tv = null;
    target.accessory_tv = null;
    target.type_name_tv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewContingencyGroup.setOnClickListener(null);
    viewContingencyGroup = null;
    viewAccessory.setOnClickListener(null);
    viewAccessory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
