/*
 * Binds MyVisitorListActivity's back button, title and RecyclerView fields to views looked up by
 * id, and sets those fields back to null on unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after setContentView. Each lookup casts to the field's
 * declared type, and the quoted text names the field the view was meant for.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MyVisitorListActivity_ViewBinding implements Unbinder {
  private MyVisitorListActivity target;

  @UiThread
  public MyVisitorListActivity_ViewBinding(MyVisitorListActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorListActivity_ViewBinding(MyVisitorListActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVisitorListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references from this binding.
    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
  }
}
