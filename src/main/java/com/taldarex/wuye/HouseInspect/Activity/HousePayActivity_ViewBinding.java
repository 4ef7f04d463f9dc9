/*
 * Connects HousePayActivity's view fields and its onClick handler to the views of the inflated
 * layout, as used by ButterKnife.bind. The constructor looks up each required view by id and
 * assigns it straight to the activity's package-visible fields. It also attaches one debounced
 * click listener to each of four views, all forwarding to target.onClick. Those four views are
 * kept in fields so unbind can later detach the listeners and clear every reference.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.HouseInspect.weight.RatingBarView;
import com.taldarex.wuye.R;

public class HousePayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HousePayActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View viewHeaderBack;

  private View viewSubmit;

  private View viewHolderSign;

  private View viewCheckerSign;

  public HousePayActivity_ViewBinding(HousePayActivity target) {
    // With no explicit root, views are searched from the window's decor view, which covers the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HousePayActivity_ViewBinding(final HousePayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_tv_title, "field 'mTvTitle'", TextView.class);
    target.mHolderSign = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_holder_sign_show, "field 'mHolderSign'", ImageView.class);
    target.mCheckerSign = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_checker_sign_show, "field 'mCheckerSign'", ImageView.class);
    target.delivery_eletric = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_eletric, "field 'delivery_eletric'", EditText.class);
    target.delivery_mid_water = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_mid_water, "field 'delivery_mid_water'", EditText.class);
    target.delivery_cold_water = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_cold_water, "field 'delivery_cold_water'", EditText.class);
    target.delivery_hot_water = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_hot_water, "field 'delivery_hot_water'", EditText.class);
    target.delivery_gas = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_gas, "field 'delivery_gas'", EditText.class);
    target.delivery_keys = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_keys, "field 'delivery_keys'", EditText.class);
    target.mScanIv = Utils.findRequiredViewAsType(source, R.id.delivery_door_card_scan, "field 'mScanIv'", CheckBox.class);
    target.mLockIv = Utils.findRequiredViewAsType(source, R.id.delivery_door_card_lock, "field 'mLockIv'", CheckBox.class);
    target.mElectricIv = Utils.findRequiredViewAsType(source, R.id.delivery_door_card_electric, "field 'mElectricIv'", CheckBox.class);
    target.mGasIv = Utils.findRequiredViewAsType(source, R.id.delivery_door_card_gas, "field 'mGasIv'", CheckBox.class);
    target.mPaperIv = Utils.findRequiredViewAsType(source, R.id.delivery_door_card_paper, "field 'mPaperIv'", CheckBox.class);
    target.mQuartBar = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_quart, "field 'mQuartBar'", RatingBarView.class);
    target.mDesignBar = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_design, "field 'mDesignBar'", RatingBarView.class);
    target.mWaysBar = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_ways, "field 'mWaysBar'", RatingBarView.class);
    target.mServiceBar = Utils.findRequiredViewAsType(source, R.id.taldarex_delivery_service, "field 'mServiceBar'", RatingBarView.class);
    // The quoted "method 'onClick'" is only used in the error message if this clickable view is
    // missing.
    view = Utils.findRequiredView(source, R.id.taldarex_header_back, "method 'onClick'");
    viewHeaderBack = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been processed, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_delivery_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tap targets for signing are separate views from the taldarex_delivery_*_sign_show image
    // views bound above, which only display the result.
    view = Utils.findRequiredView(source, R.id.taldarex_delivery_holder_sign, "method 'onClick'");
    viewHolderSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_delivery_checker_sign, "method 'onClick'");
    viewCheckerSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HousePayActivity target = this.target;
    // A second call fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.mTvTitle = null;
    target.mHolderSign = null;
    target.mCheckerSign = null;
    target.delivery_eletric = null;
    target.delivery_mid_water = null;
    target.delivery_cold_water = null;
    target.delivery_hot_water = null;
    target.delivery_gas = null;
    target.delivery_keys = null;
    target.mScanIv = null;
    target.mLockIv = null;
    target.mElectricIv = null;
    target.mGasIv = null;
    target.mPaperIv = null;
    target.mQuartBar = null;
    target.mDesignBar = null;
    target.mWaysBar = null;
    target.mServiceBar = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes that capture target.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHolderSign.setOnClickListener(null);
    viewHolderSign = null;
    viewCheckerSign.setOnClickListener(null);
    viewCheckerSign = null;
  }
}
