/*
 * Connects MaintainWorkStateActivity's view fields and click handling to its layout. The
 * constructor looks up each view by ID in the given root and casts it into the matching activity
 * field. It then attaches a debouncing listener that forwards the clicked view to onViewClicked,
 * where the view's ID selects the action. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may run only once.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * The five View fields keep their own references to the clickable views, so unbind can remove the
 * listeners even after the activity fields are cleared.
 */
public class MaintainWorkStateActivity_ViewBinding implements Unbinder {
  private MaintainWorkStateActivity target;

  private View noFinishView;
  private View noFinishOvertimeView;
  private View isFinishView;
  private View submitBtnView;
  private View finishButtonView;

  public MaintainWorkStateActivity_ViewBinding(MaintainWorkStateActivity target) {
    // When only the activity is given, the window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainWorkStateActivity_ViewBinding(final MaintainWorkStateActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the ID is not found under the
    // root, so every ID used here must exist in the content view set before binding.
    target.mMaintainNoFinishNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_no_finish_number, "field 'mMaintainNoFinishNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.maintain_work_no_finish, "field 'mMaintainWorkNoFinish' and method 'onViewClicked'");
    target.mMaintainWorkNoFinish = Utils.castView(view, R.id.maintain_work_no_finish, "field 'mMaintainWorkNoFinish'", LinearLayout.class);
    noFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMaintainOvertimeNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_no_finish_overtime_number, "field 'mMaintainOvertimeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_work_no_finish_overtime, "field 'mMaintainWorkNoFinishOvertime' and method 'onViewClicked'");
    target.mMaintainWorkNoFinishOvertime = Utils.castView(view, R.id.maintain_work_no_finish_overtime, "field 'mMaintainWorkNoFinishOvertime'", LinearLayout.class);
    noFinishOvertimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMaintainIsFinishNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_is_finish_number, "field 'mMaintainIsFinishNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_work_is_finish, "field 'mMaintainWorkIsFinish' and method 'onViewClicked'");
    target.mMaintainWorkIsFinish = Utils.castView(view, R.id.maintain_work_is_finish, "field 'mMaintainWorkIsFinish'", LinearLayout.class);
    isFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_maintain_work_submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.taldarex_maintain_work_submit_btn, "field 'mSubmitBtn'", TextView.class);
    submitBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on submit does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish button is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onViewClicked'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainWorkStateActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaintainNoFinishNumber = null;
    target.mMaintainWorkNoFinish = null;
    target.mMaintainOvertimeNumber = null;
    target.mMaintainWorkNoFinishOvertime = null;
    target.mMaintainIsFinishNumber = null;
    target.mMaintainWorkIsFinish = null;
    target.mSubmitBtn = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that
    // reference the activity.
    noFinishView.setOnClickListener(null);
    noFinishView = null;
    noFinishOvertimeView.setOnClickListener(null);
    noFinishOvertimeView = null;
    isFinishView.setOnClickListener(null);
    isFinishView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
