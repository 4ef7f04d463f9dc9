/*
 * Connects HousePayHistoryActivity's view fields and its back-button click to a layout, and clears
 * them again on unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each required view by id and routes back clicks to
 * onViewClicked through a debouncing listener. unbind works once: it nulls the target, the four
 * view fields and the click listener.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HousePayHistoryActivity_ViewBinding implements Unbinder {
  private HousePayHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewBack;

  public HousePayHistoryActivity_ViewBinding(HousePayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousePayHistoryActivity_ViewBinding(final HousePayHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.taldarex_infor_house_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.taldarex_infor_house_radio_pay, "field 'payButton'", RadioButton.class);
    target.nopayButton = Utils.findRequiredViewAsType(source, R.id.taldarex_infor_house_radio_no_pay, "field 'nopayButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HousePayHistoryActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.radioGroup = null;
    target.payButton = null;
    target.nopayButton = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
