/*
 * Binds AccidentActivity's views by id from a source view, casts them to their field types, and
 * routes clicks on seven of them to target.onChoice. Each clickable view is kept in its own field
 * so unbind can remove its listener later. unbind nulls the activity's view fields and those
 * listeners, and it uses the nulled target to refuse a second call.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class AccidentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks these bindings as cleared.
   */
  private AccidentActivity target;

  private View viewProjectName;

  private View viewType;

  private View viewState;

  private View viewBack;

  private View viewCreate;

  private View viewReset;

  private View viewConfirm;

  @UiThread
  public AccidentActivity_ViewBinding(AccidentActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set;
    // onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentActivity_ViewBinding(final AccidentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.ehs_project_name, "field 'mTvProjectName' and method 'onChoice'");
    target.mTvProjectName = Utils.castView(view, R.id.ehs_project_name, "field 'mTvProjectName'", TextView.class);
    viewProjectName = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a quick double tap does not run onChoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_type, "field 'mEhsType' and method 'onChoice'");
    target.mEhsType = Utils.castView(view, R.id.normal_type, "field 'mEhsType'", NiceSpinner.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_state, "field 'mEhsState' and method 'onChoice'");
    target.mEhsState = Utils.castView(view, R.id.normal_state, "field 'mEhsState'", NiceSpinner.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    // These five views get field bindings only; the activity attaches its own listeners to them.
    target.mEhsTime = Utils.findRequiredViewAsType(source, R.id.normal_time, "field 'mEhsTime'", NiceSpinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ehs_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    // The back, create, reset and confirm views are bound only for clicks; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onChoice'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_create, "method 'onChoice'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onChoice'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onChoice'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mEhsType = null;
    target.mEhsState = null;
    target.mEhsTime = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewProjectName.setOnClickListener(null);
    viewProjectName = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewState.setOnClickListener(null);
    viewState = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
