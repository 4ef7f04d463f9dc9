/*
 * Connects BuildingUnitSelectActivity to its layout. The constructor finds each required view
 * under a root, stores the three views in the activity's fields, and routes clicks on the right
 * title and on taldarex_left_tv to choiceView through debounced listeners. unbind clears the
 * fields and detaches both listeners, and it can run only once.
 */
package com.taldarex.wuye.Activity.Work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class BuildingUnitSelectActivity_ViewBinding implements Unbinder {
  private BuildingUnitSelectActivity target;

  /**
   * Views that carry click listeners are kept so that unbind can remove those listeners.
   */
  private View view2131297286;

  private View view2131297887;

  @UiThread
  public BuildingUnitSelectActivity_ViewBinding(BuildingUnitSelectActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingUnitSelectActivity_ViewBinding(final BuildingUnitSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title_text, "field 'mTitle'", TextView.class);
    // The right title serves both as a field and as a click source, so it is looked up once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightTitle' and method 'choiceView'");
    target.mRightTitle = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_unit_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // This view gets a click listener but is stored in no field.
    view = Utils.findRequiredView(source, R.id.taldarex_left_tv, "method 'choiceView'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingUnitSelectActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;

    // Dropping the listeners removes the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
