/*
 * Attaches debounced click listeners to five views of EnterExitActivity, all forwarding to
 * choiceView, and removes them in unbind. No view is stored in the activity; the views are kept
 * here only so their listeners can be cleared later. The one-argument constructor searches from
 * the window's decor view, so it must run after the layout is set, and each lookup throws if its
 * id is missing. unbind may run only once; a second call throws IllegalStateException.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EnterExitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check depends on this.
   */
  private EnterExitActivity target;

  /**
   * This field and the four after it are each set once in the constructor and nulled in unbind.
   */
  private View view2131298207;

  private View view2131298208;

  private View view2131297286;

  private View view2131298210;

  private View view2131298209;

  public EnterExitActivity_ViewBinding(EnterExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterExitActivity_ViewBinding(final EnterExitActivity target, View source) {
    this.target = target;

    View view;
    // The search text names the method, so an error for a missing view says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_enter_port, "method 'choiceView'");
    view2131298208 = view;
    // Debounced: taps that arrive before the previous click has been handled are dropped, so a
    // double tap starts EnterExitDocumentsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_port, "method 'choiceView'");
    view2131298210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_audit_port, "method 'choiceView'");
    view2131298207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_audit_port, "method 'choiceView'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is used here only for the null check, since there are no activity fields to clear.
    this.target = null;

    // Each listener captures target, so clearing all five removes the views' references to the
    // activity.
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131298210.setOnClickListener(null);
    view2131298210 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131298207.setOnClickListener(null);
    view2131298207 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
  }
}
