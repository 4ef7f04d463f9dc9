/*
 * Looks up VisitorMangerFragment's my-visitors image, recycler view and refresh layout by id
 * inside the given root view and assigns them to its fields; unbind() sets them back to null. Each
 * lookup throws if the view is missing or of the wrong type, and a second unbind() throws because
 * target is already cleared.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class VisitorMangerFragment_ViewBinding implements Unbinder {
  private VisitorMangerFragment target;

  public VisitorMangerFragment_ViewBinding(VisitorMangerFragment target, View source) {
    this.target = target;

    target.iv_look_my = Utils.findRequiredViewAsType(source, R.id.iv_look_my, "field 'iv_look_my'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitorMangerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_look_my = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
