/*
 * Binds MeterReadingDetailActivity's annotated fields to views found under a root view and routes
 * left-title clicks to its onClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind() nulls every bound field and removes the
 * click listener. Calling unbind() a second time throws IllegalStateException.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MeterReadingDetailActivity_ViewBinding implements Unbinder {
  private MeterReadingDetailActivity target;

  private View viewLeftTitle;

  @UiThread
  public MeterReadingDetailActivity_ViewBinding(MeterReadingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterReadingDetailActivity_ViewBinding(final MeterReadingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.taldarex_right_title = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    target.sign_image = Utils.findRequiredViewAsType(source, R.id.sign_image, "field 'sign_image'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.tenant_tv = Utils.findRequiredViewAsType(source, R.id.tenant_tv, "field 'tenant_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_left_title, "method 'onClick'");
    // Kept so that unbind() can detach the listener later.
    viewLeftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterReadingDetailActivity target = this.target;
    // target also marks whether binding is active, and clearing it before the fields makes any
    // second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.sign_image = null;
    target.mRecyclerView = null;
    target.position_tv = null;
    target.tenant_tv = null;

    viewLeftTitle.setOnClickListener(null);
    viewLeftTitle = null;
  }
}
