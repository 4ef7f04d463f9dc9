/*
 * Binds the views of QPIOrderRecheckActivity's layout to its fields. Clicks on eight of those
 * views go to the activity's single onViewClicked method, which must tell them apart by view id.
 * The constructor looks up each view by resource id, casts it to the field's type, and keeps every
 * clickable view in a private field. unbind later reads those fields to detach the listeners, then
 * clears both the activity's fields and its own. Binding must happen after the activity's content
 * view is set, and unbind can run only once.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;

public class QPIOrderRecheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private QPIOrderRecheckActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners, since the activity's
   * own fields for them are cleared first.
   */
  private View viewQuestionType;

  private View viewSolver;

  private View viewSaveFirstPaper;

  private View viewSubmit;

  private View viewStandard;

  private View viewRecheckDate;

  private View viewPrincipal;

  private View viewWorkList;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window; the content view
   * must already be inflated or every required lookup fails.
   */
  public QPIOrderRecheckActivity_ViewBinding(QPIOrderRecheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QPIOrderRecheckActivity_ViewBinding(final QPIOrderRecheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent, so a
    // layout that drops an id fails here at bind time rather than later through a null field.
    target.mQpiOrderRecheckHeadView = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_headView, "field 'mQpiOrderRecheckHeadView'", QualityHeadView.class);
    // findRequiredView followed by castView is used where the same view needs both a field and a
    // click listener; the description string names both so an error message reports each use.
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_question_type, "field 'mQpiOrderRecheckQuestionType' and method 'onViewClicked'");
    target.mQpiOrderRecheckQuestionType = Utils.castView(view, R.id.qpi_order_recheck_question_type, "field 'mQpiOrderRecheckQuestionType'", TextView.class);
    viewQuestionType = view;
    // The listener forwards the clicked view, so onViewClicked must switch on its id; the
    // debouncing base class drops a click that arrives before its shared enabled flag resets, so a
    // quick double tap across these views yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_solver, "field 'mQpiOrderRecheckSolver' and method 'onViewClicked'");
    target.mQpiOrderRecheckSolver = Utils.castView(view, R.id.qpi_order_recheck_solver, "field 'mQpiOrderRecheckSolver'", TextView.class);
    viewSolver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_save_first_paper, "field 'mQpiOrderRecheckSaveFirstPaper' and method 'onViewClicked'");
    target.mQpiOrderRecheckSaveFirstPaper = Utils.castView(view, R.id.qpi_order_recheck_save_first_paper, "field 'mQpiOrderRecheckSaveFirstPaper'", TextView.class);
    viewSaveFirstPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_submit, "field 'mQpiOrderRecheckSubmit' and method 'onViewClicked'");
    target.mQpiOrderRecheckSubmit = Utils.castView(view, R.id.qpi_order_recheck_submit, "field 'mQpiOrderRecheckSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_standard, "field 'mStandardText' and method 'onViewClicked'");
    target.mStandardText = Utils.castView(view, R.id.qpi_order_recheck_standard, "field 'mStandardText'", TextView.class);
    viewStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The score input is bound as an EditText with no listener, so the activity only reads its
    // value.
    target.mScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_check_score, "field 'mScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_date, "field 'mRecheckDate' and method 'onViewClicked'");
    target.mRecheckDate = Utils.castView(view, R.id.qpi_order_recheck_date, "field 'mRecheckDate'", TextView.class);
    viewRecheckDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRPeopleText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_people, "field 'mRPeopleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_principal, "field 'mPrincipalText' and method 'onViewClicked'");
    target.mPrincipalText = Utils.castView(view, R.id.qpi_order_recheck_principal, "field 'mPrincipalText'", TextView.class);
    viewPrincipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPrincipalScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_principal_score, "field 'mPrincipalScore'", EditText.class);
    // The check box gets no listener here; its state is read by the activity.
    target.cb_rectify = Utils.findRequiredViewAsType(source, R.id.cb_rectify, "field 'cb_rectify'", CheckBox.class);
    // The work list view gets a listener but no activity field, so viewWorkList is the only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_work_list, "method 'onViewClicked'");
    viewWorkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QPIOrderRecheckActivity target = this.target;
    // target doubles as the bound flag: once cleared, a further unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout, and makes any later use fail with a null pointer.
    target.mQpiOrderRecheckHeadView = null;
    target.mQpiOrderRecheckQuestionType = null;
    target.mQpiOrderRecheckSolver = null;
    target.mQpiOrderRecheckSaveFirstPaper = null;
    target.mQpiOrderRecheckSubmit = null;
    target.mStandardText = null;
    target.mScore = null;
    target.mRecheckDate = null;
    target.mRPeopleText = null;
    target.mPrincipalText = null;
    target.mPrincipalScore = null;
    target.cb_rectify = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity; the private copies are the only remaining way to reach these views.
    viewQuestionType.setOnClickListener(null);
    viewQuestionType = null;
    viewSolver.setOnClickListener(null);
    viewSolver = null;
    viewSaveFirstPaper.setOnClickListener(null);
    viewSaveFirstPaper = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewStandard.setOnClickListener(null);
    viewStandard = null;
    viewRecheckDate.setOnClickListener(null);
    viewRecheckDate = null;
    viewPrincipal.setOnClickListener(null);
    viewPrincipal = null;
    viewWorkList.setOnClickListener(null);
    viewWorkList = null;
  }
}
