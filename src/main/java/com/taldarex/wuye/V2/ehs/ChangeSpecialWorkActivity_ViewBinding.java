/*
 * Binds the views of ChangeSpecialWorkActivity's layout to its fields, and clears those fields
 * again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id under that root and casts the view to the field's
 * declared type. unbind clears the stored target before it nulls each field, so a second call
 * throws. Only view references are bound here and no click listeners are attached, so unbind has
 * nothing to detach.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChangeSpecialWorkActivity_ViewBinding implements Unbinder {
  private ChangeSpecialWorkActivity target;

  public ChangeSpecialWorkActivity_ViewBinding(ChangeSpecialWorkActivity target) {
    // The decor view holds the activity's whole content, so every id in its layout can be found
    // from there.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSpecialWorkActivity_ViewBinding(ChangeSpecialWorkActivity target, View source) {
    // The target is kept so that unbind clears the fields of this same activity instance.
    this.target = target;

    // The quoted string names the field in the error ButterKnife raises when the id is absent from
    // the layout or the view has a different type.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.personRecyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.btn_worktype = Utils.findRequiredViewAsType(source, R.id.btn_worktype, "field 'btn_worktype'", LinearLayout.class);
    target.worktype_name = Utils.findRequiredViewAsType(source, R.id.worktype_name, "field 'worktype_name'", TextView.class);
    target.btn_safetyduty = Utils.findRequiredViewAsType(source, R.id.btn_safetyduty, "field 'btn_safetyduty'", LinearLayout.class);
    target.safetyduty_name = Utils.findRequiredViewAsType(source, R.id.safetyduty_name, "field 'safetyduty_name'", TextView.class);
    target.btn_application_time = Utils.findRequiredViewAsType(source, R.id.btn_application_time, "field 'btn_application_time'", LinearLayout.class);
    target.application_time = Utils.findRequiredViewAsType(source, R.id.application_time, "field 'application_time'", TextView.class);
    // The layout ids here (ll_proposer, ll_principal) differ from the field names, so renaming
    // either one means updating both the id and this line.
    target.llProposer= Utils.findRequiredViewAsType(source, R.id.ll_proposer, "field 'llProposer'", LinearLayout.class);
    target.llPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'llPrincipal'", LinearLayout.class);
    target.btn_work_time = Utils.findRequiredViewAsType(source, R.id.btn_work_time, "field 'btn_work_time'", LinearLayout.class);
    target.work_time = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'work_time'", TextView.class);
    target.btn_apply_department = Utils.findRequiredViewAsType(source, R.id.btn_apply_department, "field 'btn_apply_department'", LinearLayout.class);
    target.apply_department_name = Utils.findRequiredViewAsType(source, R.id.apply_department_name, "field 'apply_department_name'", TextView.class);
    target.btn_proposer = Utils.findRequiredViewAsType(source, R.id.btn_proposer, "field 'btn_proposer'", LinearLayout.class);
    target.proposer_name = Utils.findRequiredViewAsType(source, R.id.proposer_name, "field 'proposer_name'", TextView.class);
    target.btn_safety_guardian = Utils.findRequiredViewAsType(source, R.id.btn_safety_guardian, "field 'btn_safety_guardian'", LinearLayout.class);
    target.safety_guardian_name = Utils.findRequiredViewAsType(source, R.id.safety_guardian_name, "field 'safety_guardian_name'", TextView.class);
    target.btn_work_department = Utils.findRequiredViewAsType(source, R.id.btn_work_department, "field 'btn_work_department'", LinearLayout.class);
    target.work_department_name = Utils.findRequiredViewAsType(source, R.id.work_department_name, "field 'work_department_name'", TextView.class);
    target.btn_work_principal = Utils.findRequiredViewAsType(source, R.id.btn_work_principal, "field 'btn_work_principal'", LinearLayout.class);
    target.work_principal_name = Utils.findRequiredViewAsType(source, R.id.work_principal_name, "field 'work_principal_name'", TextView.class);
    // mSubmit, mHappened and mReason are bound to ids that do not follow their field names
    // (tv_add_accident_submit, et_happened, et_reason), so check the layout before renaming any of
    // them.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_add_accident_submit, "field 'mSubmit'", TextView.class);
    target.mHappened = Utils.findRequiredViewAsType(source, R.id.et_happened, "field 'mHappened'", EditText.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReason'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeSpecialWorkActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the activity
    // even if a later line throws.
    this.target = null;

    // After this point, any activity code that reads these fields sees null rather than views from
    // a dead layout.
    target.taldarex_title = null;
    target.taldarex_back = null;
    target.personRecyclerView = null;
    target.btn_worktype = null;
    target.worktype_name = null;
    target.btn_safetyduty = null;
    target.safetyduty_name = null;
    target.btn_application_time = null;
    target.application_time = null;
    target.llProposer = null;
    target.llPrincipal=null;
    target.btn_work_time = null;
    target.work_time = null;
    target.btn_apply_department = null;
    target.apply_department_name = null;
    target.btn_proposer = null;
    target.proposer_name = null;
    target.btn_safety_guardian = null;
    target.safety_guardian_name = null;
    target.btn_work_department = null;
    target.work_department_name = null;
    target.btn_work_principal = null;
    target.work_principal_name = null;
    target.mSubmit = null;
    target.mHappened = null;
    target.mReason = null;
  }
}
