/*
 * Connects the activity's taldarexTitle field to the taldarex_title TextView when ButterKnife.bind
 * runs, and clears it on unbind; the list view is not bound here.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MineMaintainActivity_ViewBinding implements Unbinder {
  private MineMaintainActivity target;

  public MineMaintainActivity_ViewBinding(MineMaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMaintainActivity_ViewBinding(MineMaintainActivity target, View source) {
    this.target = target;

    target.taldarexTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarexTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineMaintainActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarexTitle = null;
  }
}
