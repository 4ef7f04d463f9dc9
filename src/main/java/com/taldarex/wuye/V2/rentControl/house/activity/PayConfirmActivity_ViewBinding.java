/*
 * Binds four views of PayConfirmActivity by id into its fields and clears them again in unbind.
 * Each lookup is required and typed, so a missing id or a view of the wrong class fails when the
 * binding is built, not later when the field is used. unbind works once; a second call throws.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class PayConfirmActivity_ViewBinding implements Unbinder {
  private PayConfirmActivity target;

  public PayConfirmActivity_ViewBinding(PayConfirmActivity target) {
    // Views are found under the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayConfirmActivity_ViewBinding(PayConfirmActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.recycler_cost_list = Utils.findRequiredViewAsType(source, R.id.recycler_cost_list, "field 'recycler_cost_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayConfirmActivity target = this.target;
    // target doubles as the bound flag; nulling it before clearing the fields makes any later
    // unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_pay = null;
    target.recycler_cost_list = null;
  }
}
