/*
 * Binds RepairOrderListActivity's list and title views and sends clicks on the title and back
 * views to onViewClicked. The constructor looks up each required view in source and assigns the
 * target fields. It also keeps the clickable views in fields so that unbind can detach their
 * listeners.
 */
package com.taldarex.wuye.Activity.Work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RepairOrderListActivity_ViewBinding implements Unbinder {
  private RepairOrderListActivity target;

  private View view2131297887;
  private View view2131297286;

  public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderListActivity_ViewBinding(final RepairOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTaldarexRepairOrderList = Utils.findRequiredViewAsType(source, R.id.taldarex_repair_order_list, "field 'mTaldarexRepairOrderList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mTaldarexTitleOther' and method 'onViewClicked'");
    target.mTaldarexTitleOther = Utils.castView(view, R.id.taldarex_right_title, "field 'mTaldarexTitleOther'", TextView.class);
    view2131297887 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairOrderListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's bound fields here means they read null once unbind has run.
    target.mTaldarexRepairOrderList = null;
    target.mTaldarexTitleOther = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
