/*
 * Connects SpecialWorkDetailActivity's view fields to the views in its layout and routes clicks on
 * btn_confirm to the activity's btn_confirm method. The constructor looks up each required view by
 * id and stores it in the matching field. unbind clears those fields, the button's listener and
 * the target, and may be called only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class SpecialWorkDetailActivity_ViewBinding implements Unbinder {
  private SpecialWorkDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View view2131296490;

  @UiThread
  public SpecialWorkDetailActivity_ViewBinding(SpecialWorkDetailActivity target) {
    // Given only the activity, the search starts from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialWorkDetailActivity_ViewBinding(final SpecialWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.work_detail_tv = Utils.findRequiredViewAsType(source, R.id.work_detail_tv, "field 'work_detail_tv'", TextView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.personRecyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.worktype_name = Utils.findRequiredViewAsType(source, R.id.worktype_name, "field 'worktype_name'", TextView.class);
    target.safetyduty_name = Utils.findRequiredViewAsType(source, R.id.safetyduty_name, "field 'safetyduty_name'", TextView.class);
    target.application_time = Utils.findRequiredViewAsType(source, R.id.application_time, "field 'application_time'", TextView.class);
    target.work_time = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'work_time'", TextView.class);
    target.apply_department_name = Utils.findRequiredViewAsType(source, R.id.apply_department_name, "field 'apply_department_name'", TextView.class);
    target.proposer_name = Utils.findRequiredViewAsType(source, R.id.proposer_name, "field 'proposer_name'", TextView.class);
    target.safety_guardian_name = Utils.findRequiredViewAsType(source, R.id.safety_guardian_name, "field 'safety_guardian_name'", TextView.class);
    target.work_reason_tv = Utils.findRequiredViewAsType(source, R.id.work_reason_tv, "field 'work_reason_tv'", TextView.class);
    target.work_department_name = Utils.findRequiredViewAsType(source, R.id.work_department_name, "field 'work_department_name'", TextView.class);
    target.work_principal_name = Utils.findRequiredViewAsType(source, R.id.work_principal_name, "field 'work_principal_name'", TextView.class);
    // The button needs both a field and a click handler, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view2131296490 = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap calls btn_confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm(p0);
      }
    });
    target.btn_confirm_line = Utils.findRequiredView(source, R.id.btn_confirm_line, "field 'btn_confirm_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialWorkDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.taldarex_title = null;
    target.taldarex_back = null;
    target.work_detail_tv = null;
    target.personRecyclerView = null;
    target.worktype_name = null;
    target.safetyduty_name = null;
    target.application_time = null;
    target.work_time = null;
    target.apply_department_name = null;
    target.proposer_name = null;
    target.safety_guardian_name = null;
    target.work_reason_tv = null;
    target.work_department_name = null;
    target.work_principal_name = null;
    target.btn_confirm = null;
    target.btn_confirm_line = null;

    // Removing the listener stops the button from referring to the activity.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
