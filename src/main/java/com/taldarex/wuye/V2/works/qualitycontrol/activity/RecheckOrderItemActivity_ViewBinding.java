/*
 * Binds RecheckOrderItemActivity's views to its fields and click handlers with ButterKnife's Utils
 * lookups against a root view, and later undoes that binding. The constructor finds each required
 * id under source and casts it into the matching target field. For seven clickable views it also
 * keeps the View in its own field and attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind may run only once: it nulls the target's fields, detaches every
 * listener and drops the kept views, and a second call throws.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

public class RecheckOrderItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RecheckOrderItemActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are nulled; mBackView has no target field at all, so this is its only reference.
   */
  private View mHistoryView;
  private View mSubmitView;
  private View mCheckWayView;
  private View mXunfeiSubmitView;
  private View mXunfeiCheckView;
  private View mCheckResultView;
  private View mBackView;

  /**
   * Uses the window's decor view as the lookup root, so every lookup below fails unless the
   * activity's content view is already set.
   */
  public RecheckOrderItemActivity_ViewBinding(RecheckOrderItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequiredView and findRequiredViewAsType call throws, naming the field, if the id is
   * absent under source, and castView throws if the view is not of the given class. The layout
   * must therefore contain every id here with these widget types.
   */
  public RecheckOrderItemActivity_ViewBinding(final RecheckOrderItemActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mHistory' and method 'onViewClicked'");
    target.mHistory = Utils.castView(view, R.id.taldarex_right_title, "field 'mHistory'", TextView.class);
    mHistoryView = view;
    // All seven listeners call the same onViewClicked, so that method must tell clicks apart by
    // the view's id; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit' and method 'onViewClicked'");
    target.mOrderRecheckItemSubmit = Utils.castView(view, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit'", TextView.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are only assigned to target fields; no View is kept for them
    // because there is no listener to remove later.
    target.mItemResult = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_result, "field 'mItemResult'", TaskDetailItemView.class);
    target.mItemStandard = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_standard, "field 'mItemStandard'", TaskDetailItemView.class);
    target.mItemEndDate = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_endDate, "field 'mItemEndDate'", TaskDetailItemView.class);
    target.mItemScore = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_score, "field 'mItemScore'", TaskDetailItemView.class);
    target.mItemScorer = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_scorer, "field 'mItemScorer'", TaskDetailItemView.class);
    target.mItemOver = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_over, "field 'mItemOver'", TaskDetailItemView.class);
    target.mImageSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_submit, "field 'mImageSubmit'", GridView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay' and method 'onViewClicked'");
    target.mItemCheckWay = Utils.castView(view, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay'", TextView.class);
    mCheckWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImageCheck = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_check, "field 'mImageCheck'", GridView.class);
    target.mOrderCheckVisibility = Utils.findRequiredViewAsType(source, R.id.orderCheckVisibility, "field 'mOrderCheckVisibility'", LinearLayout.class);
    target.mItemProject = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_project, "field 'mItemProject'", TaskDetailItemView.class);
    target.mItemQuestionType = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_questionType, "field 'mItemQuestionType'", TaskDetailItemView.class);
    target.mEditSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_edit_submit, "field 'mEditSubmit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_xunfei_submit, "field 'mXunfeiSubmit' and method 'onViewClicked'");
    target.mXunfeiSubmit = Utils.castView(view, R.id.qpi_order_recheck_xunfei_submit, "field 'mXunfeiSubmit'", ImageView.class);
    mXunfeiSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditCheck = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_edit_check, "field 'mEditCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck' and method 'onViewClicked'");
    target.mXunfeiCheck = Utils.castView(view, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck'", ImageView.class);
    mXunfeiCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOrderSubmitVisibility = Utils.findRequiredViewAsType(source, R.id.orderSubmitVisibility, "field 'mOrderSubmitVisibility'", LinearLayout.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_content, "field 'mItemContent'", TaskDetailItemView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult' and method 'onViewClicked'");
    target.mItemCheckResult = Utils.castView(view, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult'", TextView.class);
    mCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first makes a second unbind see null and throw
    // rather than touch views that were already released.
    RecheckOrderItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the view tree; the kept
    // clickable views are cleared separately below.
    target.mHistory = null;
    target.mOrderRecheckItemSubmit = null;
    target.mItemResult = null;
    target.mItemStandard = null;
    target.mItemEndDate = null;
    target.mItemScore = null;
    target.mItemScorer = null;
    target.mItemOver = null;
    target.mImageSubmit = null;
    target.mItemCheckWay = null;
    target.mImageCheck = null;
    target.mOrderCheckVisibility = null;
    target.mItemProject = null;
    target.mItemQuestionType = null;
    target.mEditSubmit = null;
    target.mXunfeiSubmit = null;
    target.mEditCheck = null;
    target.mXunfeiCheck = null;
    target.mOrderSubmitVisibility = null;
    target.mItemContent = null;
    target.mItemCheckResult = null;

    // Each anonymous listener holds target, so removing the listeners breaks the path from the
    // views back to the activity.
    mHistoryView.setOnClickListener(null);
    mHistoryView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mCheckWayView.setOnClickListener(null);
    mCheckWayView = null;
    mXunfeiSubmitView.setOnClickListener(null);
    mXunfeiSubmitView = null;
    mXunfeiCheckView.setOnClickListener(null);
    mXunfeiCheckView = null;
    mCheckResultView.setOnClickListener(null);
    mCheckResultView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
