/*
 * Connects the views inflated by QualityHeadView to its fields and routes clicks on the project
 * name, location and voice-input views to onViewClicked, keeping each clicked view so unbind can
 * detach its listener.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class QualityHeadView_ViewBinding implements Unbinder {
  private QualityHeadView target;

  private View projectNameView;

  private View selectLocationView;

  private View xunfeiView;

  public QualityHeadView_ViewBinding(QualityHeadView target) {
    // ButterKnife.bind(this) on a view uses the view itself as both the target and the root for
    // lookups.
    this(target, target);
  }

  public QualityHeadView_ViewBinding(final QualityHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so the layout must contain all five ids.
    target.mTakePhotoPersonalInput = Utils.findRequiredViewAsType(source, R.id.quality_head_personal_input, "field 'mTakePhotoPersonalInput'", EditText.class);
    target.mImagRecycler = Utils.findRequiredViewAsType(source, R.id.quality_head_add_image, "field 'mImagRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quality_head_project_name, "field 'mTakePhotoProjectName' and method 'onViewClicked'");
    target.mTakePhotoProjectName = Utils.castView(view, R.id.quality_head_project_name, "field 'mTakePhotoProjectName'", TextView.class);
    projectNameView = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_head_select_location, "field 'mTakePhotoSelectLocation' and method 'onViewClicked'");
    target.mTakePhotoSelectLocation = Utils.castView(view, R.id.quality_head_select_location, "field 'mTakePhotoSelectLocation'", TextView.class);
    selectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The voice button gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.taldarex_start_repair_xunfei, "method 'onViewClicked'");
    xunfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QualityHeadView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhotoPersonalInput = null;
    target.mImagRecycler = null;
    target.mTakePhotoProjectName = null;
    target.mTakePhotoSelectLocation = null;

    // Detaching the listeners drops the views' references to the target.
    projectNameView.setOnClickListener(null);
    projectNameView = null;
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    xunfeiView.setOnClickListener(null);
    xunfeiView = null;
  }
}
