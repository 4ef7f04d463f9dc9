/*
 * Binds MaintenanceListActivity's back icon, title, list and swipe-refresh layout by id into the
 * activity's fields. The activity attaches its own listeners after binding. unbind clears all four
 * fields and can run only once; after that it throws IllegalStateException because the target
 * reference is already null.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MaintenanceListActivity_ViewBinding implements Unbinder {
  private MaintenanceListActivity target;

  public MaintenanceListActivity_ViewBinding(MaintenanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceListActivity_ViewBinding(final MaintenanceListActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view must exist, because the activity's update callback calls setRefreshing on it for
    // every reply.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
