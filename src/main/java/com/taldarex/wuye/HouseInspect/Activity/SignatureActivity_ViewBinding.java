/*
 * Connects SignatureActivity to its layout by looking up views by id, assigning three of them to
 * the activity's button and title fields, and routing clicks on six views to the activity's single
 * onClick switch. Each clickable view is kept in a field so unbind can detach its listener, and
 * unbind then clears the activity's fields and its own.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View inspectHouseView;

  private View uploadProblemView;

  private View rightTitleView;

  private View leftImageView;

  private View signClearView;

  private View signSubmitView;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.btn_inspect_house, "field 'mInspectHouse' and method 'onClick'");
    target.mInspectHouse = Utils.castView(view, R.id.btn_inspect_house, "field 'mInspectHouse'", Button.class);
    inspectHouseView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on a submit button
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_problem, "field 'mUploadProblem' and method 'onClick'");
    target.mUploadProblem = Utils.castView(view, R.id.btn_upload_problem, "field 'mUploadProblem'", Button.class);
    uploadProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image, clear and sign-submit views have no activity field; they are held here only
    // so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.taldarex_common_left_image, "method 'onClick'");
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_user_sign_clear, "method 'onClick'");
    signClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_user_sign_submit, "method 'onClick'");
    signSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Clearing twice is rejected, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInspectHouse = null;
    target.mUploadProblem = null;
    target.mRightTitle = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    inspectHouseView.setOnClickListener(null);
    inspectHouseView = null;
    uploadProblemView.setOnClickListener(null);
    uploadProblemView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    signClearView.setOnClickListener(null);
    signClearView = null;
    signSubmitView.setOnClickListener(null);
    signSubmitView = null;
  }
}
