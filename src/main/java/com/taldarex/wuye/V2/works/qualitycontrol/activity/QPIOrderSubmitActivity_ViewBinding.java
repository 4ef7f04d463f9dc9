/*
 * Binds QPIOrderSubmitActivity's layout views to its fields and sends clicks on the save and
 * submit views to the activity's onViewClicked, which tells them apart by id. The constructor
 * resolves every view by resource id and fails at bind time if any view is missing or of the wrong
 * type. unbind may be called once; it clears the activity's fields and detaches both listeners
 * through the views it kept. The people, score and principal views use the same ids as the recheck
 * screen, so this layout must contain them as well.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

public class QPIOrderSubmitActivity_ViewBinding implements Unbinder {
  private QPIOrderSubmitActivity target;

  /**
   * Kept only so unbind can detach the listeners on the save and submit views.
   */
  private View viewSavePaper;

  private View viewSubmit;

  public QPIOrderSubmitActivity_ViewBinding(QPIOrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QPIOrderSubmitActivity_ViewBinding(final QPIOrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mQpiOrderSubmitHeadView = Utils.findRequiredViewAsType(source, R.id.qpi_order_submit_headView, "field 'mQpiOrderSubmitHeadView'", QualityHeadView.class);
    // The relation row must be a TaskDetailItemView; a view of another class under this id makes
    // the cast, and so the whole bind, fail.
    target.mQpiOrderSubmitRelation = Utils.findRequiredViewAsType(source, R.id.qpi_order_submit_relation, "field 'mQpiOrderSubmitRelation'", TaskDetailItemView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_submit_save_paper, "field 'mQpiOrderSubmitSavePaper' and method 'onViewClicked'");
    target.mQpiOrderSubmitSavePaper = Utils.castView(view, R.id.qpi_order_submit_save_paper, "field 'mQpiOrderSubmitSavePaper'", TextView.class);
    viewSavePaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_submit, "field 'mQpiOrderSubmit' and method 'onViewClicked'");
    target.mQpiOrderSubmit = Utils.castView(view, R.id.qpi_order_submit, "field 'mQpiOrderSubmit'", TextView.class);
    viewSubmit = view;
    // Both listeners forward to one method, and the debouncing base drops a second tap that
    // arrives before its flag resets, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRPeopleText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_people, "field 'mRPeopleText'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_check_score, "field 'mScore'", EditText.class);
    target.mPrincipalText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_principal, "field 'mPrincipalText'", TextView.class);
    target.mPrincipalScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_principal_score, "field 'mPrincipalScore'", EditText.class);
    // ll_rectify is a plain LinearLayout with no listener; any use of it is left to the activity.
    target.ll_rectify = Utils.findRequiredViewAsType(source, R.id.ll_rectify, "field 'll_rectify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QPIOrderSubmitActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQpiOrderSubmitHeadView = null;
    target.mQpiOrderSubmitRelation = null;
    target.mQpiOrderSubmitSavePaper = null;
    target.mQpiOrderSubmit = null;
    target.mRPeopleText = null;
    target.mScore = null;
    target.mPrincipalText = null;
    target.mPrincipalScore = null;
    target.ll_rectify = null;

    // Listeners are detached before the references go, since each anonymous listener captures the
    // activity.
    viewSavePaper.setOnClickListener(null);
    viewSavePaper = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
