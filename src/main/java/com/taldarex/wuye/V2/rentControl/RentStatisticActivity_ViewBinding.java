/*
 * Connects RentStatisticActivity to its layout: it finds the title and recycler views by id,
 * stores them in the activity's fields, and routes clicks on taldarex_left to onViewClick. unbind
 * reverses this by nulling the fields and detaching the click listener, and may only run once per
 * binding.
 */
package com.taldarex.wuye.V2.rentControl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RentStatisticActivity_ViewBinding implements Unbinder {
  private RentStatisticActivity target;

  private View onViewClickView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * required views are not found.
   */
  public RentStatisticActivity_ViewBinding(RentStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentStatisticActivity_ViewBinding(final RentStatisticActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is missing from the layout, naming onViewClick in the
    // message.
    view = Utils.findRequiredView(source, R.id.taldarex_left, "method 'onViewClick'");
    onViewClickView = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks through to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentStatisticActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the activity after
    // unbinding.
    onViewClickView.setOnClickListener(null);
    onViewClickView = null;
  }
}
