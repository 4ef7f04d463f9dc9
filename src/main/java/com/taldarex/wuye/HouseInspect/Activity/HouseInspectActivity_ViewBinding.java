/*
 * Connects HouseInspectActivity's fields and clicks to the views in its layout. The constructor
 * finds six views by id, the next-page button, which is stored both as mNextPage and as a click
 * source, and the back button. Both clicks go to the same target.onClick, which tells them apart
 * by view id. unbind clears every assigned field and detaches the two listeners.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseInspectActivity_ViewBinding implements Unbinder {
  private HouseInspectActivity target;

  /**
   * This field and the next keep the next-page and back views, so that unbind can remove their
   * listeners after the target fields are cleared.
   */
  private View view2131296499;

  private View view2131297286;

  public HouseInspectActivity_ViewBinding(HouseInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseInspectActivity_ViewBinding(final HouseInspectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    // Each required lookup throws if the id is absent or the view is of another type, naming the
    // field in the message.
    target.mExpandableLv = Utils.findRequiredViewAsType(source, R.id.recycler_house_object, "field 'mExpandableLv'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_page, "field 'mNextPage' and method 'onClick'");
    // castView checks that the view already found is a Button before storing it, so one lookup
    // serves both the field and the listener.
    target.mNextPage = Utils.castView(view, R.id.btn_next_page, "field 'mNextPage'", Button.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseInspectActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mExpandableLv = null;
    target.mNextPage = null;
    target.mHeadLayout = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
