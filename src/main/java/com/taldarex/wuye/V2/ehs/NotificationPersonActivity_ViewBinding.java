/*
 * Wires NotificationPersonActivity to its layout: it stores the title and list views in the
 * activity's fields and sends clicks on the back view to OnClick through a debouncing listener.
 * unbind nulls those fields and removes the listener, and refuses to run twice.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class NotificationPersonActivity_ViewBinding implements Unbinder {
  private NotificationPersonActivity target;

  private View view2131297286;

  /**
   * The decor view is the search root, so the content view must already be set.
   */
  public NotificationPersonActivity_ViewBinding(NotificationPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationPersonActivity_ViewBinding(final NotificationPersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.notification_recyclerview = Utils.findRequiredViewAsType(source, R.id.notification_recyclerview, "field 'notification_recyclerview'", RecyclerView.class);
    // The back view is only a click target, so no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.backid, "method 'OnClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationPersonActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.notification_recyclerview = null;

    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
