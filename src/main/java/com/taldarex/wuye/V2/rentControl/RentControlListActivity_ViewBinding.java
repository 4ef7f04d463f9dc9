/*
 * Connects RentControlListActivity's annotated view fields and its click handler to the layout.
 * The constructor finds each required view by id in source, which defaults to the window's decor
 * view, assigns it to the matching field, and routes clicks on four views through
 * DebouncingOnClickListener to onViewClick. unbind reverses this.
 */
package com.taldarex.wuye.V2.rentControl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.taldarex.wuye.R;

public class RentControlListActivity_ViewBinding implements Unbinder {
  private RentControlListActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewTaldarexRightTitle;

  private View viewTaldarexBack;

  private View viewLlHouse;

  private View viewLlBuild;

  @UiThread
  public RentControlListActivity_ViewBinding(RentControlListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentControlListActivity_ViewBinding(final RentControlListActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The right title is both a field and a click target, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    viewTaldarexRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerColorView = Utils.findRequiredViewAsType(source, R.id.recyclerColorView, "field 'recyclerColorView'", RecyclerView.class);
    target.excel_panel = Utils.findRequiredViewAsType(source, R.id.excel_panel, "field 'excel_panel'", ExcelPanel.class);
    target.house_view_tv = Utils.findRequiredViewAsType(source, R.id.house_view_tv, "field 'house_view_tv'", TextView.class);
    target.building_view_tv = Utils.findRequiredViewAsType(source, R.id.building_view_tv, "field 'building_view_tv'", TextView.class);
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClick'");
    viewLlHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_build, "method 'onViewClick'");
    viewLlBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentControlListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.recyclerColorView = null;
    target.excel_panel = null;
    target.house_view_tv = null;
    target.building_view_tv = null;

    // Clearing the listeners drops their references to the activity.
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewLlHouse.setOnClickListener(null);
    viewLlHouse = null;
    viewLlBuild.setOnClickListener(null);
    viewLlBuild = null;
  }
}
