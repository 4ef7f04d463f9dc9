/*
 * Wires the inspection-order activity's title, tab indicator and pager fields to their views, and
 * routes back-button clicks to the activity's onClick. unbind clears the fields, detaches the
 * click listener and may only be called once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyInspectOrderActivity_ViewBinding implements Unbinder {
  private MyInspectOrderActivity target;

  /**
   * Keeps the back button so unbind can remove the listener attached below.
   */
  private View view2131297286;

  public MyInspectOrderActivity_ViewBinding(MyInspectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInspectOrderActivity_ViewBinding(final MyInspectOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_inspect_order, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page_inspect_order, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297286 = view;
    // The debouncing listener drops a second click that comes in right after the first, so a quick
    // double tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyInspectOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
