/*
 * Binds VisitorStatisticsDetailActivity's back image, title text and recycler view by id and
 * assigns them to its fields; unbind() sets them back to null and can run only once. No click
 * handlers are attached here, so the activity sets up the back button itself.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class VisitorStatisticsDetailActivity_ViewBinding implements Unbinder {
  private VisitorStatisticsDetailActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set; a
   * missing or mistyped view throws.
   */
  public VisitorStatisticsDetailActivity_ViewBinding(VisitorStatisticsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorStatisticsDetailActivity_ViewBinding(final VisitorStatisticsDetailActivity target,
      View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.id_taldarex_title_custom, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorStatisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
  }
}
