/*
 * Looks up each view this activity needs by id in a source view, casts it to the field's type and
 * stores it in the activity's fields, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it only works once the activity's
 * content view has been set.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class LocalHouseProblemActivity_ViewBinding implements Unbinder {
  private LocalHouseProblemActivity target;

  public LocalHouseProblemActivity_ViewBinding(LocalHouseProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalHouseProblemActivity_ViewBinding(LocalHouseProblemActivity target, View source) {
    this.target = target;

    // Each required lookup fails right away, naming the field in its message, if the id is missing
    // from the layout or the view has another type, rather than leaving a null field to fail
    // later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_local_problem, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalHouseProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mRecyclerView = null;
    target.mHeadLayout = null;
  }
}
