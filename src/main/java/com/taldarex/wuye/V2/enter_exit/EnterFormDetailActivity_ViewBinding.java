/*
 * Connects EnterFormDetailActivity's annotated fields and click handler to the views of its
 * layout. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id and stores the view in the matching field. It also attaches click
 * listeners that forward close, reject and approve clicks to onClick. unbind reverses all of this:
 * it nulls every field and listener, and it may be called only once.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnterFormDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private EnterFormDetailActivity target;

  /**
   * These three views are kept only so unbind can detach the listeners set on them.
   */
  private View closeView;
  private View unpassView;
  private View passView;

  @UiThread
  public EnterFormDetailActivity_ViewBinding(EnterFormDetailActivity target) {
    // Searches the whole window, so it needs setContentView to have run first, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterFormDetailActivity_ViewBinding(final EnterFormDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time instead of as a later null.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.weakCurrent_list = Utils.findRequiredViewAsType(source, R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
    target.attachDevice_list = Utils.findRequiredViewAsType(source, R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
    target.fireControl_list = Utils.findRequiredViewAsType(source, R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
    target.electric_list = Utils.findRequiredViewAsType(source, R.id.electric_list, "field 'electric_list'", RecyclerView.class);
    target.water_list = Utils.findRequiredViewAsType(source, R.id.water_list, "field 'water_list'", RecyclerView.class);
    target.gas_list = Utils.findRequiredViewAsType(source, R.id.gas_list, "field 'gas_list'", RecyclerView.class);
    target.auditor_list = Utils.findRequiredViewAsType(source, R.id.auditor_list, "field 'auditor_list'", RecyclerView.class);
    target.assets_info = Utils.findRequiredViewAsType(source, R.id.assets_info, "field 'assets_info'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    target.project_name_tv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    // The field and the id differ: contract_name_tv is bound to R.id.contract_code_tv.
    target.contract_name_tv = Utils.findRequiredViewAsType(source, R.id.contract_code_tv, "field 'contract_name_tv'", TextView.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", TextView.class);
    target.auditor_layout = Utils.findRequiredViewAsType(source, R.id.auditor_layout, "field 'auditor_layout'", LinearLayout.class);
    target.audit_layout = Utils.findRequiredViewAsType(source, R.id.audit_layout, "field 'audit_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable runs, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three listeners forward to the same onClick, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.unpass_btn, "method 'onClick'");
    unpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
    passView = view;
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
    EnterFormDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.taldarex_title = null;
    target.magicIndicator = null;
    target.device_list = null;
    target.weakCurrent_list = null;
    target.attachDevice_list = null;
    target.fireControl_list = null;
    target.electric_list = null;
    target.water_list = null;
    target.gas_list = null;
    target.auditor_list = null;
    target.assets_info = null;
    target.mScrollview = null;
    target.project_name_tv = null;
    target.contract_name_tv = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;
    target.auditor_layout = null;
    target.audit_layout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    unpassView.setOnClickListener(null);
    unpassView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
