/*
 * Connects QualityAgencyHistoryDetaileActivity's view fields to the views in its layout and routes
 * clicks on five of them to the activity's onViewClicked. The constructor looks up every view by
 * id, stores it in the activity's field, and attaches click listeners, keeping those five views in
 * its own fields. unbind later clears the activity's fields and removes those listeners, so it
 * must run after construction and only once; the activity's fields are usable only between the two
 * calls.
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

/**
 * Holds the bound activity in target and keeps each clickable view separately, because unbind
 * needs them again to remove their listeners. When target is null, bindings have already been
 * cleared.
 */
public class QualityAgencyHistoryDetaileActivity_ViewBinding implements Unbinder {
  private QualityAgencyHistoryDetaileActivity target;

  /**
   * These five views are the only ones given a click listener; unbind walks exactly this set, so a
   * new clickable view needs a field here as well as a line there.
   */
  private View orderRecheckItemSubmitClickView;
  private View checkWayClickView;
  private View xunfeiSubmitClickView;
  private View xunfeiCheckClickView;
  private View checkResultClickView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found. The window must already exist, so this is called once the content view is set.
   */
  public QualityAgencyHistoryDetaileActivity_ViewBinding(QualityAgencyHistoryDetaileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils throws if an id is missing or the view has the wrong type, and
   * the quoted field name goes into that error message. Views are bound in layout order, not
   * grouped by kind.
   */
  public QualityAgencyHistoryDetaileActivity_ViewBinding(final QualityAgencyHistoryDetaileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit' and method 'onViewClicked'");
    target.mOrderRecheckItemSubmit = Utils.castView(view, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit'", TextView.class);
    orderRecheckItemSubmitClickView = view;
    // All five listeners call the same target.onViewClicked, so the activity has to tell the
    // clicks apart by v.getId(). DebouncingOnClickListener swallows a second click that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no click are looked up and cast in one call, so no local reference to them
    // is kept.
    target.mItemResult = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_result, "field 'mItemResult'", TaskDetailItemView.class);
    target.mItemStandard = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_standard, "field 'mItemStandard'", TaskDetailItemView.class);
    target.mItemEndDate = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_endDate, "field 'mItemEndDate'", TaskDetailItemView.class);
    target.mItemScore = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_score, "field 'mItemScore'", TaskDetailItemView.class);
    target.mItemScorer = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_scorer, "field 'mItemScorer'", TaskDetailItemView.class);
    target.mItemOver = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_over, "field 'mItemOver'", TaskDetailItemView.class);
    target.mImageSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_submit, "field 'mImageSubmit'", GridView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay' and method 'onViewClicked'");
    target.mItemCheckWay = Utils.castView(view, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay'", TextView.class);
    checkWayClickView = view;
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
    xunfeiSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditCheck = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_edit_check, "field 'mEditCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck' and method 'onViewClicked'");
    target.mXunfeiCheck = Utils.castView(view, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck'", ImageView.class);
    xunfeiCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOrderSubmitVisibility = Utils.findRequiredViewAsType(source, R.id.orderSubmitVisibility, "field 'mOrderSubmitVisibility'", LinearLayout.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_content, "field 'mItemContent'", TaskDetailItemView.class);
    // This is the last clickable view. The count of setOnClickListener calls here must match the
    // count of clears in unbind.
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult' and method 'onViewClicked'");
    target.mItemCheckResult = Utils.castView(view, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult'", TextView.class);
    checkResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException instead of running twice. Clearing this.target
   * first means a failure later in this method still leaves the binding marked as cleared.
   */
  @Override
  public void unbind() {
    QualityAgencyHistoryDetaileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected once the activity drops it.
    // Code that touches these fields after unbind will get null.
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

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target, so a view that lives longer no longer keeps the activity reachable.
    orderRecheckItemSubmitClickView.setOnClickListener(null);
    orderRecheckItemSubmitClickView = null;
    checkWayClickView.setOnClickListener(null);
    checkWayClickView = null;
    xunfeiSubmitClickView.setOnClickListener(null);
    xunfeiSubmitClickView = null;
    xunfeiCheckClickView.setOnClickListener(null);
    xunfeiCheckClickView = null;
    checkResultClickView.setOnClickListener(null);
    checkResultClickView = null;
  }
}
