/*
 * Links the filter screen's view fields and click handlers, and releases them again in unbind.
 * ButterKnife.bind(activity) finds this class and calls the one-argument constructor. That
 * constructor looks up each view under the window's decor view, casts it and assigns it to the
 * activity's package-level fields. unbind later nulls those fields and removes the listeners.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the filter screen's views. Clicks on tvAddress, tvReset, tvOk and taldarex_back go to
 * onViewClicked. The clicked views are kept so unbind can detach their listeners.
 */
public class FixedFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private FixedFilterActivity target;

  private View viewBack;
  private View viewTvAddress;
  private View viewTvReset;
  private View viewTvOk;

  /**
   * Uses the decor view as the search root, so setContentView must have run before binding, as it
   * does in onCreate.
   */
  public FixedFilterActivity_ViewBinding(FixedFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixedFilterActivity_ViewBinding(final FixedFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerViewState = Utils.findRequiredViewAsType(source, R.id.recyclerViewState, "field 'recyclerViewState'", RecyclerView.class);
    target.recyclerViewReceiver = Utils.findRequiredViewAsType(source, R.id.recyclerViewReceiver, "field 'recyclerViewReceiver'", RecyclerView.class);
    target.recyclerViewOrg = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrg, "field 'recyclerViewOrg'", RecyclerView.class);
    target.recyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheck, "field 'recyclerViewCheck'", RecyclerView.class);
    // Found and cast in two steps because the same view is stored in a field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener drops a repeat click that comes before the first is handled, so a
    // quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_is_receiver = Utils.findRequiredViewAsType(source, R.id.ll_is_receiver, "field 'll_is_receiver'", LinearLayout.class);
    target.ll_is_check = Utils.findRequiredViewAsType(source, R.id.ll_is_check, "field 'll_is_check'", LinearLayout.class);
    target.ll_is_org = Utils.findRequiredViewAsType(source, R.id.ll_is_org, "field 'll_is_org'", LinearLayout.class);
    // taldarex_back has a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FixedFilterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.recyclerViewState = null;
    target.recyclerViewReceiver = null;
    target.recyclerViewOrg = null;
    target.recyclerViewCheck = null;
    target.tvAddress = null;
    target.recyclerViewCategory = null;
    target.tvReset = null;
    target.tvOk = null;
    target.ll_is_receiver = null;
    target.ll_is_check = null;
    target.ll_is_org = null;

    // Once the listeners are removed, clicks on these views no longer reach onViewClicked on a
    // destroyed activity.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
