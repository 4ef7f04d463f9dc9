/*
 * ButterKnife binding for Capture2Activity. The constructor finds the zbarview and right-title
 * views and assigns them to the activity's fields. It routes clicks on the right title and the
 * back view through DebouncingOnClickListener to the activity's onClick. unbind clears those
 * fields and detaches both listeners. The required-view lookups throw if a view is absent from the
 * layout.
 */
package com.taldarex.wuye.CameraView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.R;

public class Capture2Activity_ViewBinding implements Unbinder {
  private Capture2Activity target;

  /**
   * Holds the right-title view only so that unbind can detach its click listener.
   */
  private View view2131297887;

  /**
   * Holds the back view only so that unbind can detach its click listener.
   */
  private View view2131297286;

  public Capture2Activity_ViewBinding(Capture2Activity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public Capture2Activity_ViewBinding(final Capture2Activity target, View source) {
    this.target = target;

    View view;
    target.zBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Capture2Activity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zBarView = null;
    target.taldarex_right_title = null;

    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
