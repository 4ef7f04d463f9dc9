/*
 * Connects TripRecordActivity to its layout. The constructor looks up the title text, the
 * RecyclerView and the SwipeRefreshLayout in the source view, stores them in the activity's
 * fields, and routes clicks on the back image to the activity's onClick. unbind reverses this by
 * nulling those fields and removing the click listener; it may run only once, since a second call
 * finds target null and throws.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class TripRecordActivity_ViewBinding implements Unbinder {
  private TripRecordActivity target;

  private View view2131297286;

  @UiThread
  public TripRecordActivity_ViewBinding(TripRecordActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripRecordActivity_ViewBinding(final TripRecordActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_return_img, "method 'onClick'");
    view2131297286 = view;
    // Forwards the click to the activity's onClick, which finishes the activity when the back
    // image is clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TripRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;

    // The back image is kept in a field so that its listener can be removed here.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
