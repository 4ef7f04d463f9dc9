/*
 * Wires an AddEnterFormActivity to its layout with ButterKnife. The constructor looks up each view
 * by resource id, stores most of them into the activity's fields, and hooks five clickable views
 * to the activity's single onClick(View) method. unbind() reverses this by nulling the activity's
 * fields and detaching the listeners, and it may run only once per binding. The five click views
 * are also kept in this class's own fields, so unbind() can reach views such as left_btn and
 * confirm_btn that the activity holds no field for.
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

public class AddEnterFormActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private AddEnterFormActivity target;

  /**
   * Held only so unbind() can remove the click listener; each of these five fields pairs with one
   * setOnClickListener call in the constructor.
   */
  private View viewSelectProjectBtn;

  private View viewEnterTimeBtn;

  private View viewLeftBtn;

  private View viewSelectContactBtn;

  private View viewConfirmBtn;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window. Call this after setContentView, or the lookups find nothing and throw.
   */
  public AddEnterFormActivity_ViewBinding(AddEnterFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEnterFormActivity_ViewBinding(final AddEnterFormActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the field string, when the
    // id is absent or the view is not of the given class. A layout change that drops or retypes
    // one of these views therefore fails here at bind time rather than later as a null.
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
    // Lookup and cast are split so that one View serves as both the activity field and the
    // listener owner. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    viewSelectProjectBtn = view;
    // Every listener forwards to target.onClick(v), so the activity tells the buttons apart by v's
    // id. The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View because no type is requested for it.
    target.select_project_line = Utils.findRequiredView(source, R.id.select_project_line, "field 'select_project_line'");
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", EditText.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", EditText.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_time_btn, "field 'enter_time_btn' and method 'onClick'");
    target.enter_time_btn = Utils.castView(view, R.id.enter_time_btn, "field 'enter_time_btn'", LinearLayout.class);
    viewEnterTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.enter_time_img = Utils.findRequiredViewAsType(source, R.id.enter_time_img, "field 'enter_time_img'", ImageView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", EditText.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, R.id.signatory_tv, "field 'signatory_tv'", EditText.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'deposit_tv'", EditText.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, R.id.operator_tv, "field 'operator_tv'", EditText.class);
    // left_btn, select_contact_btn and confirm_btn have no activity field; they are looked up only
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_contact_btn, "method 'onClick'");
    viewSelectContactBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method keep using the
    // activity after this.target is nulled.
    AddEnterFormActivity target = this.target;
    // A second unbind() call reaches this check and fails rather than doing nothing.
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

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the activity don't keep it reachable.
    viewSelectProjectBtn.setOnClickListener(null);
    viewSelectProjectBtn = null;
    viewEnterTimeBtn.setOnClickListener(null);
    viewEnterTimeBtn = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewSelectContactBtn.setOnClickListener(null);
    viewSelectContactBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
