/*
 * Wires ChoiceBuildingActivity's views for ButterKnife. The constructor looks up the list, the
 * title and the back button under a root view, and routes back-button clicks to target.onClick;
 * unbind reverses all of it.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChoiceBuildingActivity_ViewBinding implements Unbinder {
  private ChoiceBuildingActivity target;

  /**
   * Kept only so that unbind can detach the listener from the view found by R.id.iv_back.
   */
  private View view2131297286;

  public ChoiceBuildingActivity_ViewBinding(ChoiceBuildingActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceBuildingActivity_ViewBinding(final ChoiceBuildingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_choice_building, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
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
    ChoiceBuildingActivity target = this.target;
    // A second call to unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
