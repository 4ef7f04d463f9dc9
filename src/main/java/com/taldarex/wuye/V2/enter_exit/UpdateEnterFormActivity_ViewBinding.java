/*
 * Binds an activity's view fields to views found by resource id under a root view, and sends
 * clicks from five views to the activity's single onClick method. The constructor looks up each id
 * and fails at once if a required view is missing or has the wrong type. It keeps the clickable
 * views in its own fields so their listeners can be removed later. unbind reverses this by nulling
 * every bound field and detaching the listeners. It works only once per binding, because the
 * target reference is cleared first.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UpdateEnterFormActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private UpdateEnterFormActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, because three of
   * them have no field on the activity at all.
   */
  private View selectProjectBtnView;

  private View enterTimeBtnView;

  private View clickableView;

  private View selectContactBtnView;

  private View confirmBtnView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content resolve.
   * The activity's layout must already be set, or every lookup below throws for a missing id.
   */
  public UpdateEnterFormActivity_ViewBinding(UpdateEnterFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string only names the field or method in the exception raised when a lookup
   * fails. It does not affect a successful lookup.
   */
  public UpdateEnterFormActivity_ViewBinding(final UpdateEnterFormActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step; a view of a different class throws instead of being
    // assigned.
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
    target.project_name_tv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    target.contract_code_tv = Utils.findRequiredViewAsType(source, R.id.contract_code_tv, "field 'contract_code_tv'", TextView.class);
    // Found first as a plain View so the click listener can be attached, then cast separately for
    // the typed field. Both refer to the same object kept in selectProjectBtnView.
    view = Utils.findRequiredView(source, R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    selectProjectBtnView = view;
    // The listener captures the final target parameter, so it keeps the activity reachable until
    // unbind removes it. The activity's onClick must tell the five sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No type is requested here, so any view class with this id is accepted.
    target.select_project_line = Utils.findRequiredView(source, R.id.select_project_line, "field 'select_project_line'");
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_time_btn, "field 'enter_time_btn' and method 'onClick'");
    target.enter_time_btn = Utils.castView(view, R.id.enter_time_btn, "field 'enter_time_btn'", LinearLayout.class);
    enterTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.enter_time_img = Utils.findRequiredViewAsType(source, R.id.enter_time_img, "field 'enter_time_img'", ImageView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    // The layout must declare these two ids as EditText, otherwise the cast throws.
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", EditText.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", EditText.class);
    // Bound only for its click, so the activity gets no field for the back view.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_contact_btn, "method 'onClick'");
    selectContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as select_contact_btn, a listener with no field. Clicks on confirm reach the
    // same onClick as the other four views.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because this.target is nulled before the activity's fields are cleared.
    UpdateEnterFormActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so view access must stop at
    // unbind.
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
    target.project_name_tv = null;
    target.contract_code_tv = null;
    target.select_project_btn = null;
    target.select_project_line = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.enter_time_btn = null;
    target.enter_time_img = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;

    // Removing each listener drops the reference it holds to the activity. The matching field is
    // then nulled so this binding holds no views.
    selectProjectBtnView.setOnClickListener(null);
    selectProjectBtnView = null;
    enterTimeBtnView.setOnClickListener(null);
    enterTimeBtnView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
    selectContactBtnView.setOnClickListener(null);
    selectContactBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
