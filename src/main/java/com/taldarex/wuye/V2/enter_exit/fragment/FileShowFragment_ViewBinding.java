/*
 * Created with the fragment and its root view, it looks up the required RecyclerView and stores it
 * in the fragment. unbind clears that field and its own target so the view can be released.
 */
package com.taldarex.wuye.V2.enter_exit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * ButterKnife binding for FileShowFragment: the list of fragment_accessory_layout.
 */
public class FileShowFragment_ViewBinding implements Unbinder {
  private FileShowFragment target;

  @UiThread
  public FileShowFragment_ViewBinding(FileShowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileShowFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
