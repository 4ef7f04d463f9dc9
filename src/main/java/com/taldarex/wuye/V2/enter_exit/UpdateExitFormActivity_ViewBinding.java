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

/**
 * Butter Knife binding for UpdateExitFormActivity. The constructor assigns the activity's view
 * fields directly and wires click handlers, so those fields must not be private. unbind() undoes
 * both.
 */
public class UpdateExitFormActivity_ViewBinding implements Unbinder {
  private UpdateExitFormActivity target;

  private View backView;

  private View selectTimeView;

  private View confirmView;

  public UpdateExitFormActivity_ViewBinding(UpdateExitFormActivity target) {
    // The window's decor view is the lookup root, so this must run after setContentView. Otherwise
    // the required views are absent and the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateExitFormActivity_ViewBinding(final UpdateExitFormActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.weakCurrent_list = Utils.findRequiredViewAsType(source, R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
    target.attachDevice_list = Utils.findRequiredViewAsType(source, R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
    target.fireControl_list = Utils.findRequiredViewAsType(source, R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
    target.electric_list = Utils.findRequiredViewAsType(source, R.id.electric_list, "field 'electric_list'", RecyclerView.class);
    target.water_list = Utils.findRequiredViewAsType(source, R.id.water_list, "field 'water_list'", RecyclerView.class);
    target.gas_list = Utils.findRequiredViewAsType(source, R.id.gas_list, "field 'gas_list'", RecyclerView.class);
    target.assets_info = Utils.findRequiredViewAsType(source, R.id.assets_info, "field 'assets_info'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    target.select_project_btn = Utils.findRequiredViewAsType(source, R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.select_project_line = Utils.findRequiredView(source, R.id.select_project_line, "field 'select_project_line'");
    target.enter_form_tv = Utils.findRequiredViewAsType(source, R.id.enter_form_tv, "field 'enter_form_tv'", TextView.class);
    target.project_name_tv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    target.exit_time_tv = Utils.findRequiredViewAsType(source, R.id.exit_time_tv, "field 'exit_time_tv'", TextView.class);
    target.enter_item_detail_layout = Utils.findRequiredViewAsType(source, R.id.enter_item_detail_layout, "field 'enter_item_detail_layout'", LinearLayout.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    View view;
    // The three clickable views are kept in fields only so unbind() can detach their listeners.
    // All of them call the same onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ehs_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time_btn, "method 'onClick'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateExitFormActivity target = this.target;
    // unbind() may run only once. target is cleared before anything else, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.magicIndicator = null;
    target.device_list = null;
    target.weakCurrent_list = null;
    target.attachDevice_list = null;
    target.fireControl_list = null;
    target.electric_list = null;
    target.water_list = null;
    target.gas_list = null;
    target.assets_info = null;
    target.mScrollview = null;
    target.select_project_btn = null;
    target.select_project_line = null;
    target.enter_form_tv = null;
    target.project_name_tv = null;
    target.exit_time_tv = null;
    target.enter_item_detail_layout = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;
    target.money_tv = null;

    // Removing the listeners drops the views' references to the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
