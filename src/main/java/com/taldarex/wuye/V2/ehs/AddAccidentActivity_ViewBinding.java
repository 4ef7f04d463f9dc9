/*
 * Connects AddAccidentActivity's annotated fields to views looked up by ID and routes clicks on
 * four views to its clickId method, then undoes both in unbind. The one-argument constructor binds
 * against the activity's window decor view, and the two-argument one does the actual work. The
 * four clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddAccidentActivity_ViewBinding implements Unbinder {
  private AddAccidentActivity target;

  private View viewClose;

  private View viewAccidentType;

  private View viewHappenTime;

  private View viewSubmit;

  @UiThread
  public AddAccidentActivity_ViewBinding(AddAccidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccidentActivity_ViewBinding(final AddAccidentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view ID is missing or has the wrong type. A layout
    // lacking any of these IDs therefore fails at bind time rather than later through a null
    // field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_time, "field 'mTvTime'", TextView.class);
    target.mExperience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mExperience'", EditText.class);
    target.mGovernment = Utils.findRequiredViewAsType(source, R.id.et_government, "field 'mGovernment'", EditText.class);
    target.mVerdict = Utils.findRequiredViewAsType(source, R.id.et_verdict, "field 'mVerdict'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
    target.mRgIllness = Utils.findRequiredViewAsType(source, R.id.rg_choice_illness, "field 'mRgIllness'", RadioGroup.class);
    target.mRgProperty = Utils.findRequiredViewAsType(source, R.id.rg_choice_property, "field 'mRgProperty'", RadioGroup.class);
    target.mRecyclerViewIllness = Utils.findRequiredViewAsType(source, R.id.recycler_illness, "field 'mRecyclerViewIllness'", RecyclerView.class);
    target.mRecyclerViewProperty = Utils.findRequiredViewAsType(source, R.id.recycler_property, "field 'mRecyclerViewProperty'", RecyclerView.class);
    target.mRecyclerViewSafe = Utils.findRequiredViewAsType(source, R.id.recycler_safe_measure, "field 'mRecyclerViewSafe'", RecyclerView.class);
    target.tv_accident_type = Utils.findRequiredViewAsType(source, R.id.tv_accident_type, "field 'tv_accident_type'", TextView.class);
    // Each clickable view forwards to clickId through a DebouncingOnClickListener, which ignores
    // further clicks arriving right after one was handled. This limits double submits from the
    // submit button.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'clickId'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_accident_submit, "method 'clickId'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choice_happen_time, "method 'clickId'");
    viewHappenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choice_accident_type, "method 'clickId'");
    viewAccidentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException
   * instead of touching fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAccidentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mTitle = null;
    target.mTvTime = null;
    target.mExperience = null;
    target.mGovernment = null;
    target.mVerdict = null;
    target.mAddress = null;
    target.mRgIllness = null;
    target.mRgProperty = null;
    target.mRecyclerViewIllness = null;
    target.mRecyclerViewProperty = null;
    target.mRecyclerViewSafe = null;
    target.tv_accident_type = null;

    // Listeners are removed before the stored views are released, so those views stop calling into
    // the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHappenTime.setOnClickListener(null);
    viewHappenTime = null;
    viewAccidentType.setOnClickListener(null);
    viewAccidentType = null;
  }
}
