/*
 * Binds the fragment's view fields to views in the inflated layout, routes clicks on three views
 * to onViewClicked, and undoes both on unbind. The constructor runs when
 * HouseNoPayFragment.initView calls ButterKnife.bind; after unbind the fragment's view fields are
 * null.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class HouseNoPayFragment_ViewBinding implements Unbinder {
    private HouseNoPayFragment target;
    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View viewPaymentAllChoiceIcon;
    private View viewPayOnBehalf;
    private View viewGoToPay;

    public HouseNoPayFragment_ViewBinding(final HouseNoPayFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredView throws, naming this description, if the id is not in the layout.
        View view = Utils.findRequiredView(source, R.id.iv_payment_all_choice_icon, "field 'iv_payment_all_choice_icon' and method 'onViewClicked'");
        target.iv_payment_all_choice_icon = Utils.castView(view, R.id.iv_payment_all_choice_icon, "field 'iv_payment_all_choice_icon'", CheckBox.class);
        viewPaymentAllChoiceIcon = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one already
        // handled, so a double tap does not start two payment screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.adjust_total_price = Utils.findRequiredViewAsType(source, R.id.adjust_total_price, "field 'adjust_total_price'", TextView.class);
        target.need_pay_total_price = Utils.findRequiredViewAsType(source, R.id.need_pay_total_price, "field 'need_pay_total_price'", TextView.class);
        // The pay-on-behalf button is the view stored as mWinxTextView.
        view = Utils.findRequiredView(source, R.id.tv_pay_on_behalf, "field 'mWinxTextView' and method 'onViewClicked'");
        target.mWinxTextView = Utils.castView(view, R.id.tv_pay_on_behalf, "field 'mWinxTextView'", TextView.class);
        viewPayOnBehalf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
        // The go-to-pay button gets a click handler but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'onViewClicked'");
        viewGoToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HouseNoPayFragment target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.iv_payment_all_choice_icon = null;
        target.adjust_total_price = null;
        target.need_pay_total_price = null;
        target.mWinxTextView = null;
        target.mRefreshLayout = null;
        target.niceSpinner = null;

        // Removing the listeners stops these views from keeping a reference to the fragment.
        viewPaymentAllChoiceIcon.setOnClickListener(null);
        viewPaymentAllChoiceIcon = null;
        viewPayOnBehalf.setOnClickListener(null);
        viewPayOnBehalf = null;
        viewGoToPay.setOnClickListener(null);
        viewGoToPay = null;
    }
}
