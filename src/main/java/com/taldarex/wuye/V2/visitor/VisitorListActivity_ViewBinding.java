/*
 * Binds VisitorListActivity's title text, magic indicator and view pager by id from a root view,
 * and sends clicks on the back view to the activity's onViewClick. unbind() reverses this by
 * clearing the three fields and the click listener, and it may be called only once.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  private View viewSource;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  public VisitorListActivity_ViewBinding(VisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorListActivity_ViewBinding(final VisitorListActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.id_taldarex_title_custom, "field 'taldarex_title'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.visitor_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.visitor_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    // Kept so that unbind() can detach the listener from this same view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
