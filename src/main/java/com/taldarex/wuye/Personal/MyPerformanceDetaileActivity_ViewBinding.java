/*
 * Binds the views of MyPerformanceDetaileActivity. The constructor looks up six TextViews by id,
 * stores them in the target's fields, and wires the back button to the target's onViewClicked.
 * unbind clears those fields and the listener. It may run once; a second call throws
 * IllegalStateException.
 */
package com.taldarex.wuye.Personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MyPerformanceDetaileActivity_ViewBinding implements Unbinder {
  private MyPerformanceDetaileActivity target;

  private View leftActionView;

  public MyPerformanceDetaileActivity_ViewBinding(MyPerformanceDetaileActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyPerformanceDetaileActivity_ViewBinding(final MyPerformanceDetaileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBeginPercent = Utils.findRequiredViewAsType(source, R.id.sd_begin_per, "field 'mBeginPercent'", TextView.class);
    target.mSignPercent = Utils.findRequiredViewAsType(source, R.id.sd_sign_per, "field 'mSignPercent'", TextView.class);
    target.mOrdersNum = Utils.findRequiredViewAsType(source, R.id.sd_order_num, "field 'mOrdersNum'", TextView.class);
    target.mAvgscore = Utils.findRequiredViewAsType(source, R.id.sd_statis_avgscore, "field 'mAvgscore'", TextView.class);
    target.mStatisPercent = Utils.findRequiredViewAsType(source, R.id.sd_statis_percent, "field 'mStatisPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_action, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    leftActionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPerformanceDetaileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBeginPercent = null;
    target.mSignPercent = null;
    target.mOrdersNum = null;
    target.mAvgscore = null;
    target.mStatisPercent = null;

    leftActionView.setOnClickListener(null);
    leftActionView = null;
  }
}
