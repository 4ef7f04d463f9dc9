/*
 * Binds FinishAccidentActivity's title, four text inputs and person list. Clicks on the back and
 * submit buttons are routed to its clickId, and unbind clears everything it set.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds the form views by layout id. Field names differ from the ids, e.g. mTitle is
 * R.id.taldarex_title.
 */
public class FinishAccidentActivity_ViewBinding implements Unbinder {
  private FinishAccidentActivity target;

  private View viewBack;

  private View viewFinishSubmit;

  public FinishAccidentActivity_ViewBinding(FinishAccidentActivity target) {
    // The decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FinishAccidentActivity_ViewBinding(final FinishAccidentActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mMeasure = Utils.findRequiredViewAsType(source, R.id.et_measure, "field 'mMeasure'", EditText.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReason'", EditText.class);
    target.mFinishState = Utils.findRequiredViewAsType(source, R.id.et_finish_state, "field 'mFinishState'", EditText.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.et_finish_suggest, "field 'mSuggest'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_accident_finish, "field 'mRecyclerView'", RecyclerView.class);
    // Back and submit have no fields. clickId tells them apart by view id, so a new button handled
    // there also needs its listener bound here.
    view = Utils.findRequiredView(source, R.id.backs, "method 'clickId'");
    viewBack = view;
    // The debouncing listener drops quick repeat taps before calling clickId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_submit, "method 'clickId'");
    viewFinishSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
  }

  @Override
  public void unbind() {
    FinishAccidentActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMeasure = null;
    target.mReason = null;
    target.mFinishState = null;
    target.mSuggest = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinishSubmit.setOnClickListener(null);
    viewFinishSubmit = null;
  }
}
