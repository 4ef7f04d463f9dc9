/*
 * Binds the application screen's tab indicator, pager and title spinner, and sends clicks on back
 * and the right title to onViewClick. unbind nulls the three fields and detaches both listeners.
 * Calling unbind a second time throws.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinnerMaxHeight;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FixedOperationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is what the double-unbind check tests.
   */
  private FixedOperationActivity target;

  private View viewBack;
  private View viewRightTitle;

  public FixedOperationActivity_ViewBinding(FixedOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixedOperationActivity_ViewBinding(final FixedOperationActivity target, View source) {
    this.target = target;

    // The indicator and pager ids differ from the field names; the fields are matched only through
    // these lookups.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.en_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.environment_vp, "field 'mViewPager'", ViewPager.class);
    // The taldarex_title view in this layout must be a NiceSpinnerMaxHeight, or binding throws.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mCenterText'", NiceSpinnerMaxHeight.class);
    View view;
    // Back and the right title have no fields on the activity, but they are kept here so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "method 'onViewClick'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FixedOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mCenterText = null;

    // Clears the listeners so a click after unbind does not call onViewClick on a destroyed
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
