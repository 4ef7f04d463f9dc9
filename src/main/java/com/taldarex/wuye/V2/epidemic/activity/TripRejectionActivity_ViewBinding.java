/*
 * Connects TripRejectionActivity to its layout. The title TextView and the reason EditText are
 * looked up in the source view and stored in the activity's fields. Both the back image and the
 * commit button send their clicks to the activity's single onClick, which tells them apart by view
 * id. unbind clears those fields and both click listeners, and it throws if called a second time.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class TripRejectionActivity_ViewBinding implements Unbinder {
  private TripRejectionActivity target;

  private View view2131297286;

  private View view2131296490;

  @UiThread
  public TripRejectionActivity_ViewBinding(TripRejectionActivity target) {
    // Lookups start from the window's decor view, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripRejectionActivity_ViewBinding(final TripRejectionActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_return_img, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same local variable is reused for the second view; each view is also kept in its own
    // field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TripRejectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.reason_tv = null;

    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
