/*
 * Binds CommonSelectorActivity's recycler view and title fields, and routes back taps to
 * target.OnClick through a DebouncingOnClickListener, which drops a click that arrives too soon
 * after a previous one. unbind clears the target first, so a repeated call throws, then nulls the
 * fields and detaches the listener.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CommonSelectorActivity_ViewBinding implements Unbinder {
  private CommonSelectorActivity target;

  /**
   * The back view is kept only so unbind can remove its click listener.
   */
  private View backView;

  public CommonSelectorActivity_ViewBinding(CommonSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonSelectorActivity_ViewBinding(final CommonSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.common_selector_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_selector_recyclerview, "field 'common_selector_recyclerview'", RecyclerView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_selector_recyclerview = null;
    target.taldarex_title = null;

    // Detaching the listener breaks the link from the view to the activity held by the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
