/*
 * Butter Knife binding. The constructor finds recycler_equipment_type in the given view and stores
 * it in the activity's mRecyclerView. unbind clears that field and the target, and may be called
 * only once.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the equipment category list.
 */
public class EquipmentInformationActivity_ViewBinding implements Unbinder {
  private EquipmentInformationActivity target;

  @UiThread
  public EquipmentInformationActivity_ViewBinding(EquipmentInformationActivity target) {
    // Without a source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentInformationActivity_ViewBinding(EquipmentInformationActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, and names the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_equipment_type, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInformationActivity target = this.target;
    // The first unbind nulls the target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
