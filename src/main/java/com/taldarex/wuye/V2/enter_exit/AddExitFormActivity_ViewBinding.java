/*
 * Connects an AddExitFormActivity to its view tree and later undoes that link. The constructor
 * looks up each required view by id and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward to the activity's single onClick method. Each view that
 * gets a listener is also kept in a private field here, so that unbind can detach it again. The
 * one-argument constructor searches from the window's decor view, so the activity's layout must
 * already be set. unbind may be called only once; a second call throws IllegalStateException.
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

public class AddExitFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private AddExitFormActivity target;

  /**
   * This field and the four after it keep the views that received click listeners. Each is
   * assigned once in the constructor and exists only so unbind can set that view's listener back
   * to null.
   */
  private View view2131297286;

  private View view2131296813;

  private View view2131296621;

  private View view2131299221;

  private View view2131299223;

  public AddExitFormActivity_ViewBinding(AddExitFormActivity target) {
    // Searches from the decor view, so any required view in the window can be reached. If this
    // runs before the layout is set, the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddExitFormActivity_ViewBinding(final AddExitFormActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view under source and casts it to the given
    // class. A missing id or a wrong type throws, and the quoted text names the field in that
    // error.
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
    // select_project_btn is both a field and a click target. It is found untyped first and then
    // cast, so the same view instance can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    view2131299221 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // select_project_line is stored as a plain View, so no cast is needed.
    target.select_project_line = Utils.findRequiredView(source, R.id.select_project_line, "field 'select_project_line'");
    target.enter_form_tv = Utils.findRequiredViewAsType(source, R.id.enter_form_tv, "field 'enter_form_tv'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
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
    // The back view and the three views after it only get a listener and have no field in the
    // activity. Their search text therefore names just the method.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every listener here calls the same onClick, which must tell the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.enter_form_btn, "method 'onClick'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time_btn, "method 'onClick'");
    view2131299223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the rest of the method can still
    // reach the activity.
    AddExitFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views once it is unbound.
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
    target.project_name = null;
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

    // Each anonymous listener captures target, so detaching it releases that hold on the activity.
    // The view fields are then nulled as well.
    view2131299221.setOnClickListener(null);
    view2131299221 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131299223.setOnClickListener(null);
    view2131299223 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
