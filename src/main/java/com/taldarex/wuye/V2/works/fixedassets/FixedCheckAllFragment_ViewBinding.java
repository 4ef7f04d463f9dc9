/*
 * Binds FixedCheckAllFragment's view fields to the views in its layout and routes its clicks. The
 * constructor looks up each required view by resource id and casts it to the expected type. For
 * the three clickable views, fixed_get, ll_select and cbSelect, it installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. It keeps each of those views so
 * unbind can detach the listener. unbind nulls every field and may run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FixedCheckAllFragment_ViewBinding implements Unbinder {
  private FixedCheckAllFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296994;

  private View view2131298236;

  private View view2131296557;

  public FixedCheckAllFragment_ViewBinding(FixedCheckAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fixed_get, "field 'fixed_get' and method 'onViewClicked'");
    target.fixed_get = Utils.castView(view, R.id.fixed_get, "field 'fixed_get'", TextView.class);
    view2131296994 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClicked'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields; no listener is attached, so unbind has nothing to
    // detach for them.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewCheckList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheckList, "field 'recyclerViewCheckList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FixedCheckAllFragment target = this.target;
    // A second unbind call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work is what lets the check above detect a repeated call.
    this.target = null;

    target.fixed_get = null;
    target.ll_select = null;
    target.cbSelect = null;
    target.tv_count = null;
    target.tv_select_num = null;
    target.swipeRefreshLayout = null;
    target.recyclerViewCheckList = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, so the views no
    // longer reach the fragment.
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
