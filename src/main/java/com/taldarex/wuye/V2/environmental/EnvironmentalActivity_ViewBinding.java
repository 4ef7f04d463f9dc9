package com.taldarex.wuye.V2.environmental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab indicator, pager and title views, and routes the back and right-title clicks to
 * onViewClick.
 */
public class EnvironmentalActivity_ViewBinding implements Unbinder {
  private EnvironmentalActivity target;

  private View backView;

  private View rightTitleView;

  public EnvironmentalActivity_ViewBinding(EnvironmentalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentalActivity_ViewBinding(final EnvironmentalActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.en_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.environment_vp, "field 'mViewPager'", ViewPager.class);
    View view;
    // taldarex_right_title is both a field and a click target. It is looked up once, then cast, and
    // the cast throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightText' and method 'onViewClick'");
    target.mRightText = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightText'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The shared title view is bound under the name mCenterText.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ehs_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnvironmentalActivity target = this.target;
    // unbind() may run only once. The cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mRightText = null;
    target.mCenterText = null;

    // Detaching both listeners drops the views' references to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
