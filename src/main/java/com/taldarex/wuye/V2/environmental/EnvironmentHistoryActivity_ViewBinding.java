package com.taldarex.wuye.V2.environmental;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the title, list and refresh views plus the back button. The header TextViews are not bound
 * here; initHeadView finds them.
 */
public class EnvironmentHistoryActivity_ViewBinding implements Unbinder {
  private EnvironmentHistoryActivity target;

  private View backView;

  public EnvironmentHistoryActivity_ViewBinding(EnvironmentHistoryActivity target) {
    // Uses the decor view as root, so it must run after setContentView or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentHistoryActivity_ViewBinding(final EnvironmentHistoryActivity target,
      View source) {
    this.target = target;

    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ehs_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnvironmentHistoryActivity target = this.target;
    // unbind() is allowed only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.recyclerView = null;
    target.refresh = null;

    // Detaching the listener drops the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
