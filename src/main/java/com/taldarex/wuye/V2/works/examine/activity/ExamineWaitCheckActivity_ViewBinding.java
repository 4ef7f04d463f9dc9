/*
 * Wires the views of an ExamineWaitCheckActivity layout into its fields and routes clicks on the
 * back image and the right-hand title to the activity's onViewClicked. Construction binds
 * everything at once, and unbind clears the fields and listeners; unbind may be called only once.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class ExamineWaitCheckActivity_ViewBinding implements Unbinder {
  private ExamineWaitCheckActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view that received it.
   */
  private View backImgView;

  private View titleOtherView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * findRequiredView fails on the first missing id.
   */
  public ExamineWaitCheckActivity_ViewBinding(ExamineWaitCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineWaitCheckActivity_ViewBinding(final ExamineWaitCheckActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.taldarex_public_title_backImg, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.taldarex_public_title_backImg, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_public_title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mTitleOther' and method 'onViewClicked'");
    target.mTitleOther = Utils.castView(view, R.id.taldarex_right_title, "field 'mTitleOther'", TextView.class);
    titleOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDataLv = Utils.findRequiredViewAsType(source, R.id.examine_wait_dataList, "field 'mDataLv'", ListView.class);
    target.mProjectText = Utils.findRequiredViewAsType(source, R.id.taldarex_exam_project, "field 'mProjectText'", NiceSpinner.class);
    target.mContractText = Utils.findRequiredViewAsType(source, R.id.taldarex_exam_contract, "field 'mContractText'", NiceSpinner.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.taldarex_exam_subject, "field 'mSubjectText'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    ExamineWaitCheckActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitle = null;
    target.mTitleOther = null;
    target.mDataLv = null;
    target.mProjectText = null;
    target.mContractText = null;
    target.mSubjectText = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through the views.
    backImgView.setOnClickListener(null);
    backImgView = null;
    titleOtherView.setOnClickListener(null);
    titleOtherView = null;
  }
}
