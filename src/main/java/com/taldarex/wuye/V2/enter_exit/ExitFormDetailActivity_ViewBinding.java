/*
 * Connects ExitFormDetailActivity to its layout with ButterKnife. The constructor finds each view
 * by id, checks its type and stores it in the activity's package-visible field. It routes clicks
 * on the back view and the pass and reject buttons to the activity's onClick. The activity binds
 * before initView runs, because initView reads these fields; unbind nulls every field and listener
 * and may run only once per binding.
 */
package com.taldarex.wuye.V2.enter_exit;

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

public class ExitFormDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null, and a later unbind fails on that.
   */
  private ExitFormDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backViewView;

  private View passBtnView;

  private View unpassBtnView;

  /**
   * Searches from the decor view of the activity's window, so setContentView must have run first.
   */
  public ExitFormDetailActivity_ViewBinding(ExitFormDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below.
   */
  public ExitFormDetailActivity_ViewBinding(final ExitFormDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // class. A layout that drops one of these ids therefore fails at bind time rather than at
    // first use.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.weakCurrent_list = Utils.findRequiredViewAsType(source, R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
    target.attachDevice_list = Utils.findRequiredViewAsType(source, R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
    target.fireControl_list = Utils.findRequiredViewAsType(source, R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
    target.electric_list = Utils.findRequiredViewAsType(source, R.id.electric_list, "field 'electric_list'", RecyclerView.class);
    target.water_list = Utils.findRequiredViewAsType(source, R.id.water_list, "field 'water_list'", RecyclerView.class);
    target.gas_list = Utils.findRequiredViewAsType(source, R.id.gas_list, "field 'gas_list'", RecyclerView.class);
    target.enter_auditor_list = Utils.findRequiredViewAsType(source, R.id.enter_auditor_list, "field 'enter_auditor_list'", RecyclerView.class);
    target.exit_auditor_list = Utils.findRequiredViewAsType(source, R.id.exit_auditor_list, "field 'exit_auditor_list'", RecyclerView.class);
    target.assets_info = Utils.findRequiredViewAsType(source, R.id.assets_info, "field 'assets_info'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    target.exit_time_tv = Utils.findRequiredViewAsType(source, R.id.exit_time_tv, "field 'exit_time_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", TextView.class);
    target.total_money_tv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'total_money_tv'", TextView.class);
    target.audit_layout = Utils.findRequiredViewAsType(source, R.id.audit_layout, "field 'audit_layout'", LinearLayout.class);
    target.enter_auditor_tv = Utils.findRequiredViewAsType(source, R.id.enter_auditor_tv, "field 'enter_auditor_tv'", TextView.class);
    // All three clickable views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backViewView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap on pass or reject opens the opinion dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpass_btn, "method 'onClick'");
    unpassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExitFormDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.taldarex_title = null;
    target.magicIndicator = null;
    target.device_list = null;
    target.weakCurrent_list = null;
    target.attachDevice_list = null;
    target.fireControl_list = null;
    target.electric_list = null;
    target.water_list = null;
    target.gas_list = null;
    target.enter_auditor_list = null;
    target.exit_auditor_list = null;
    target.assets_info = null;
    target.mScrollview = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.exit_time_tv = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;
    target.total_money_tv = null;
    target.audit_layout = null;
    target.enter_auditor_tv = null;

    // Listeners are removed last; each one holds the old target through the final parameter its
    // anonymous class captured.
    backViewView.setOnClickListener(null);
    backViewView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
    unpassBtnView.setOnClickListener(null);
    unpassBtnView = null;
  }
}
