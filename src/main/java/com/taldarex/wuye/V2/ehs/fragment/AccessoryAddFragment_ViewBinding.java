/*
 * Looks up five views in the given root view and writes them into the fragment's fields; unbind
 * later sets those fields back to null. The constructor must run after the layout is inflated,
 * because every lookup is required. unbind works once per binding.
 */
package com.taldarex.wuye.V2.ehs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * ButterKnife binding for AccessoryAddFragment (and FileAddFragment): the push block and the four
 * lists of fragment_accessory_add.
 */
public class AccessoryAddFragment_ViewBinding implements Unbinder {
  private AccessoryAddFragment target;

  @UiThread
  public AccessoryAddFragment_ViewBinding(AccessoryAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mLlPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'mLlPush'", LinearLayout.class);
    target.addfile_recyclerview = Utils.findRequiredViewAsType(source, R.id.addfile_recyclerview, "field 'addfile_recyclerview'", RecyclerView.class);
    target.addvideo_recyclerview = Utils.findRequiredViewAsType(source, R.id.addvideo_recyclerview, "field 'addvideo_recyclerview'", RecyclerView.class);
    target.addpicture_recyclerview = Utils.findRequiredViewAsType(source, R.id.addpicture_recyclerview, "field 'addpicture_recyclerview'", RecyclerView.class);
    target.notification_recyclerview = Utils.findRequiredViewAsType(source, R.id.notification_recyclerview, "field 'notification_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessoryAddFragment target = this.target;
    // A second unbind fails loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPush = null;
    target.addfile_recyclerview = null;
    target.addvideo_recyclerview = null;
    target.addpicture_recyclerview = null;
    target.notification_recyclerview = null;
  }
}
