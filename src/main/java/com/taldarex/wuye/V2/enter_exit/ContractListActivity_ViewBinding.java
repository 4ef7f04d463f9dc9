/*
 * Binds ContractListActivity's list and search field, and sends clicks on the back and search
 * views to its onClick, which tells them apart by id. The one-argument constructor searches from
 * the decor view, so the layout must be set before binding. unbind clears the fields and
 * listeners, and throws IllegalStateException if called twice.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  /**
   * This field and the next keep the two clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131296448;

  private View view2131299190;

  public ContractListActivity_ViewBinding(ContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of a different type. The quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.search_input_edit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view2131299190 = view;
    // Debounced, so a quick double tap on search sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.search_input_edit = null;

    // The listeners are cleared so the views no longer refer to the activity through the captured
    // target.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131299190.setOnClickListener(null);
    view2131299190 = null;
  }
}
