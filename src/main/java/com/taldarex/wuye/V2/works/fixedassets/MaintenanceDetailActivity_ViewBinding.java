/*
 * Fills MaintenanceDetailActivity's view fields from its layout: the back icon, the title, the
 * name, content and time text views, and the photo list. Each lookup is required, so a layout
 * missing one of these ids fails at bind time rather than later with a null field. unbind nulls
 * every field once and throws IllegalStateException on a repeat call. No click listeners are set
 * here.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MaintenanceDetailActivity_ViewBinding implements Unbinder {
  private MaintenanceDetailActivity target;

  public MaintenanceDetailActivity_ViewBinding(MaintenanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceDetailActivity_ViewBinding(MaintenanceDetailActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.maintenance_name = Utils.findRequiredViewAsType(source, R.id.maintenance_name, "field 'maintenance_name'", TextView.class);
    target.maintenance_content = Utils.findRequiredViewAsType(source, R.id.maintenance_content, "field 'maintenance_content'", TextView.class);
    target.maintenance_time = Utils.findRequiredViewAsType(source, R.id.maintenance_time, "field 'maintenance_time'", TextView.class);
    // The field is named recyclerView but the layout id is rlv_photo, so renaming either side
    // means changing this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintenanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.maintenance_name = null;
    target.maintenance_content = null;
    target.maintenance_time = null;
    target.recyclerView = null;
  }
}
