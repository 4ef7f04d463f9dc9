/*
 * Wires the rectification screen's fields to their views and routes clicks on the select-all
 * title, the finish button and the back button to the activity's onClick, which tells them apart
 * by view id. Each clickable view is kept in a field so that unbind can detach its listener;
 * unbind also clears every bound field and may run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RectificationActivity_ViewBinding implements Unbinder {
  private RectificationActivity target;

  /**
   * The three view fields keep the clickable views (select-all title, finish button, back button)
   * whose listeners unbind removes.
   */
  private View view2131297887;

  private View view2131296496;

  private View view2131297286;

  public RectificationActivity_ViewBinding(RectificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RectificationActivity_ViewBinding(final RectificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click binding: the view is found once, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    view2131297887 = view;
    // Each debouncing listener drops an immediate second click, so select-all is not toggled twice
    // and the submission check is not sent twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    // The finish button is found and cast the same way; onClick sends its clicks to finishOrder.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = Utils.castView(view, R.id.btn_finish, "field 'mFinish'", Button.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.taldarex_recheck_form_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    // The back button has no field, only the click route; onClick sends it to onBackPressed, so a
    // result can be set before the activity closes.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RectificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind throw at the check above instead of
    // touching cleared fields.
    this.target = null;

    target.mTvTitle = null;
    target.mRightTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mFinish = null;
    target.mRadioGroup = null;
    target.mRecyclerView = null;
    target.mHeadLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity before the
    // stored view is released.
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
