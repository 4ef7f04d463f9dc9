/*
 * Finds the AddUserActivity views, assigns them to its fields, and sends clicks on the right
 * title, the gender text and the back button to clickId. Each clickable view is kept in a field so
 * that unbind can remove its listener. unbind also sets the activity's view fields to null and
 * rejects a second call.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View mRightView;

  private View mGenderView;

  private View mBackView;

  /**
   * Used when the activity binds itself; the decor view covers the whole window.
   */
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    // The gender view is both a field and a click target. AddUserActivity may remove this listener
    // in read-only mode before unbind clears it again.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'mGender' and method 'clickId'");
    target.mGender = Utils.castView(view, R.id.tv_gender, "field 'mGender'", TextView.class);
    mGenderView = view;
    // Each listener calls target.clickId, so the activity tells clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not an
    // EditText.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mAge'", EditText.class);
    target.mJobs = Utils.findRequiredViewAsType(source, R.id.et_jobs, "field 'mJobs'", EditText.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.et_work_year, "field 'mYear'", EditText.class);
    target.mObject = Utils.findRequiredViewAsType(source, R.id.et_object, "field 'mObject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickId'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mGender = null;
    target.mName = null;
    target.mAge = null;
    target.mJobs = null;
    target.mYear = null;
    target.mObject = null;

    mRightView.setOnClickListener(null);
    mRightView = null;
    // Clearing the listeners drops the reference to the activity that each one captured.
    mGenderView.setOnClickListener(null);
    mGenderView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
