/*
 * Connects AddMaintenanceActivity's layout to its fields and click handler: the constructor finds
 * each required view by id, casts it, writes it into the activity's field, and puts debounced
 * listeners on tv_time and tv_submit that forward to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and a second call throws.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddMaintenanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddMaintenanceActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewTvTime;
  private View viewTvSubmit;

  @UiThread
  public AddMaintenanceActivity_ViewBinding(AddMaintenanceActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMaintenanceActivity_ViewBinding(final AddMaintenanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The field name differs from its id, add_photo.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'recyclerView'", RecyclerView.class);
    target.mXunFei = Utils.findRequiredViewAsType(source, R.id.record_xunfei, "field 'mXunFei'", ImageView.class);
    // tv_submit gets a listener only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaintenanceActivity target = this.target;
    // Stops a second unbind from touching the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_time = null;
    target.et_content = null;
    target.recyclerView = null;
    target.mXunFei = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
