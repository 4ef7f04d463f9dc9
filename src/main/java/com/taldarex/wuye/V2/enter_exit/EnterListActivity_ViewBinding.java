/*
 * Connects EnterListActivity to its layout with ButterKnife. The constructor finds the recycler
 * view, refresh layout and search field by id and stores them in the activity's fields. It routes
 * clicks on the back and search buttons to the activity's onChoice. unbind reverses all of this
 * and may run only once.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EnterListActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private EnterListActivity target;

  private View backBtnView;

  private View searchBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public EnterListActivity_ViewBinding(EnterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterListActivity_ViewBinding(final EnterListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.search_input_edit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onChoice'");
    backBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap reaches onChoice once; the clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onChoice'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChoice(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnterListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.search_input_edit = null;

    // Removing the listeners drops the anonymous classes' hold on the old target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
