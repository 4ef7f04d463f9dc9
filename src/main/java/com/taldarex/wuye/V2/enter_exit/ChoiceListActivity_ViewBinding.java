/*
 * Binds ChoiceListActivity's title and list views and routes clicks on the back view to its
 * onClick; unbind undoes all of this. The one-argument form searches from the window's decor view,
 * so setContentView must run first. unbind throws if it is called a second time.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChoiceListActivity_ViewBinding implements Unbinder {
  private ChoiceListActivity target;

  /**
   * Kept only so that unbind can clear the listener this view was given.
   */
  private View view2131297286;

  public ChoiceListActivity_ViewBinding(ChoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceListActivity_ViewBinding(final ChoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    view2131297286 = view;
    // Debounced, so rapid repeated taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared. A later call therefore finds null and
    // throws.
    ChoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;

    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
