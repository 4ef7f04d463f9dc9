/*
 * Wires FinishSpecialWorkActivity to its layout: it finds each view by id, stores it in the
 * activity's fields and routes clicks on the finish, back, reject and pass views to clickId. Every
 * clickable view is also kept in a field so unbind can remove its listener, and unbind clears the
 * activity's view fields too.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FinishSpecialWorkActivity_ViewBinding implements Unbinder {
  private FinishSpecialWorkActivity target;

  private View view2131299599;

  private View view2131297286;

  private View view2131299675;

  private View view2131299652;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set, as
   * onCreate does before binding.
   */
  public FinishSpecialWorkActivity_ViewBinding(FinishSpecialWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishSpecialWorkActivity_ViewBinding(final FinishSpecialWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when a required view is missing from the
    // layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The finish view is both stored in mFinish and made a click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mFinish' and method 'clickId'");
    target.mFinish = Utils.castView(view, R.id.tv_finish, "field 'mFinish'", TextView.class);
    view2131299599 = view;
    // The debouncing listener suppresses clicks that follow one another too quickly, which keeps a
    // double tap from reaching clickId twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    // The field mMeasure is bound to the et_audit view, which is the text checked first in submit.
    target.mMeasure = Utils.findRequiredViewAsType(source, R.id.et_audit, "field 'mMeasure'", EditText.class);
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_special_add_photo, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlaudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'mLlaudit'", LinearLayout.class);
    target.mLlSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'mLlSuggest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backid, "method 'clickId'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'clickId'");
    view2131299675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'clickId'");
    view2131299652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishSpecialWorkActivity target = this.target;
    // A second unbind is refused, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFinish = null;
    target.mMeasure = null;
    target.et_suggest = null;
    target.mRecyclerView = null;
    target.mLlaudit = null;
    target.mLlSuggest = null;

    // Listeners are removed so the views no longer keep the activity reachable through the
    // anonymous click handlers.
    view2131299599.setOnClickListener(null);
    view2131299599 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131299675.setOnClickListener(null);
    view2131299675 = null;
    view2131299652.setOnClickListener(null);
    view2131299652 = null;
  }
}
