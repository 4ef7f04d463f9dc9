/*
 * Binds the activity's views by resource id and routes clicks on four of them to
 * UploadHouseProblemActivity.onClick. The constructor assigns the target's fields and keeps each
 * clickable view, so that unbind can later remove its listener. unbind clears every field and
 * listener and may run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class UploadHouseProblemActivity_ViewBinding implements Unbinder {
  private UploadHouseProblemActivity target;

  private View rightTitleView;

  private View companyNameView;

  private View closeView;

  private View voiceView;

  /**
   * Uses the activity's decor view as the root in which views are searched.
   */
  public UploadHouseProblemActivity_ViewBinding(UploadHouseProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHouseProblemActivity_ViewBinding(final UploadHouseProblemActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is both stored in mRightView and wired for clicks, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightView' and method 'onClick'");
    target.mRightView = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightView'", TextView.class);
    rightTitleView = view;
    // ButterKnife's DebouncingOnClickListener forwards a tap to onClick and drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onClick'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChoiceUnit = Utils.findRequiredViewAsType(source, R.id.ll_need_choice, "field 'mChoiceUnit'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_choice_severity, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input_description, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_problems, "field 'mRecyclerView'", RecyclerView.class);
    target.problem_title_tv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'problem_title_tv'", TextView.class);
    // The back icon and voice button are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_content_voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadHouseProblemActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRightView = null;
    target.tvCompanyName = null;
    target.mChoiceUnit = null;
    target.mRadioGroup = null;
    target.mEditText = null;
    target.mRecyclerView = null;
    target.problem_title_tv = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // captured target.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
