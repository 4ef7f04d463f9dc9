/*
 * Looks up the back icon and the list view in LookFixedActivity's layout and assigns them to its
 * fields. unbind clears both and throws IllegalStateException if it is called a second time. No
 * listener is attached here, because the activity sets its own back listener in onCreate.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class LookFixedActivity_ViewBinding implements Unbinder {
  private LookFixedActivity target;

  public LookFixedActivity_ViewBinding(LookFixedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookFixedActivity_ViewBinding(final LookFixedActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookFixedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.recyclerView = null;
  }
}
