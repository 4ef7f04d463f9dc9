/*
 * Binds six views of PaymentDetailActivity by id into its fields and clears them in unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first, as PaymentDetailActivity does before calling ButterKnife.bind. Every lookup is required
 * and typed, so a missing id or wrong view class fails at bind time. unbind may run once.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tv_owner'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.recycler_cost_list = Utils.findRequiredViewAsType(source, R.id.recycler_cost_list, "field 'recycler_cost_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // target doubles as the bound flag; once it is nulled, a repeated unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_owner = null;
    target.tv_total_money = null;
    target.tv_pay_money = null;
    target.recycler_cost_list = null;
  }
}
