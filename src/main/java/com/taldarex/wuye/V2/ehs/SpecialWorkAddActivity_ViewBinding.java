/*
 * Fills SpecialWorkAddActivity's view fields from a root view and clears them again. Each field is
 * looked up by its id with findRequiredViewAsType, which fails, naming the field in its message,
 * if the id is absent or the view has another type. unbind works as a one-shot teardown: it drops
 * the stored activity and then sets every bound field to null.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class SpecialWorkAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private SpecialWorkAddActivity target;
    
    /**
     * Uses the window's decor view as root, so it finds the views only after setContentView has
     * run, as onCreate does before ButterKnife.bind.
     */
    @UiThread
    public SpecialWorkAddActivity_ViewBinding(SpecialWorkAddActivity target) {
        this(target,target.getWindow().getDecorView());
    }
    
    @UiThread
    public SpecialWorkAddActivity_ViewBinding(SpecialWorkAddActivity target, View source) {
        this.target=target;
        
        // The quoted text only names the field in the error raised when the view cannot be found
        // or cast.
        target.taldarex_title=Utils.findRequiredViewAsType(source,R.id.taldarex_title,"field 'taldarex_title'",TextView.class);
        target.taldarex_back=Utils.findRequiredViewAsType(source,R.id.taldarex_back,"field 'taldarex_back'",ImageView.class);
        target.personRecyclerView=Utils.findRequiredViewAsType(source,R.id.personRecyclerView,"field 'personRecyclerView'",RecyclerView.class);
        target.btn_worktype=Utils.findRequiredViewAsType(source,R.id.btn_worktype,"field 'btn_worktype'",LinearLayout.class);
        target.worktype_name=Utils.findRequiredViewAsType(source,R.id.worktype_name,"field 'worktype_name'",TextView.class);
        target.btn_safetyduty=Utils.findRequiredViewAsType(source,R.id.btn_safetyduty,"field 'btn_safetyduty'",LinearLayout.class);
        target.safetyduty_name=Utils.findRequiredViewAsType(source,R.id.safetyduty_name,"field 'safetyduty_name'",TextView.class);
        target.btn_application_time=Utils.findRequiredViewAsType(source,R.id.btn_application_time,"field 'btn_application_time'",LinearLayout.class);
        target.application_time=Utils.findRequiredViewAsType(source,R.id.application_time,"field 'application_time'",TextView.class);
        // The proposer and principal rows are bound here even while hidden, since GONE views
        // remain in the tree.
        target.llProposer=Utils.findRequiredViewAsType(source, R.id.ll_proposer, "field 'llProposer'", LinearLayout.class);
        target.llPrincipal=Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'llPrincipal'", LinearLayout.class);
        target.btn_work_time=Utils.findRequiredViewAsType(source,R.id.btn_work_time,"field 'btn_work_time'",LinearLayout.class);
        target.work_time=Utils.findRequiredViewAsType(source,R.id.work_time,"field 'work_time'",TextView.class);
        target.btn_apply_department=Utils.findRequiredViewAsType(source,R.id.btn_apply_department,"field 'btn_apply_department'",LinearLayout.class);
        target.apply_department_name=Utils.findRequiredViewAsType(source,R.id.apply_department_name,"field 'apply_department_name'",TextView.class);
        target.btn_proposer=Utils.findRequiredViewAsType(source,R.id.btn_proposer,"field 'btn_proposer'",LinearLayout.class);
        target.proposer_name=Utils.findRequiredViewAsType(source,R.id.proposer_name,"field 'proposer_name'",TextView.class);
        target.btn_safety_guardian=Utils.findRequiredViewAsType(source,R.id.btn_safety_guardian,"field 'btn_safety_guardian'",LinearLayout.class);
        target.safety_guardian_name=Utils.findRequiredViewAsType(source,R.id.safety_guardian_name,"field 'safety_guardian_name'",TextView.class);
        target.btn_work_department=Utils.findRequiredViewAsType(source,R.id.btn_work_department,"field 'btn_work_department'",LinearLayout.class);
        target.work_department_name=Utils.findRequiredViewAsType(source,R.id.work_department_name,"field 'work_department_name'",TextView.class);
        target.btn_work_principal=Utils.findRequiredViewAsType(source,R.id.btn_work_principal,"field 'btn_work_principal'",LinearLayout.class);
        target.work_principal_name=Utils.findRequiredViewAsType(source,R.id.work_principal_name,"field 'work_principal_name'",TextView.class);
        // The field mSubmit is bound to the id tv_add_accident_submit; the names differ and the id
        // is what counts.
        target.mSubmit=Utils.findRequiredViewAsType(source,R.id.tv_add_accident_submit,"field 'mSubmit'",TextView.class);
        target.mHappened=Utils.findRequiredViewAsType(source,R.id.et_happened,"field 'mHappened'",EditText.class);
        target.mReason=Utils.findRequiredViewAsType(source,R.id.et_reason,"field 'mReason'",EditText.class);
        
    }
    
    /**
     * Can run only once: the first call clears target, and any later call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpecialWorkAddActivity source=target;
        if(source==null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a call made during teardown already counts as
        // unbound.
        target=null;
        
        // Nulling each field releases the views held by the activity; the activity must not touch
        // them after this.
        source.taldarex_title=null;
        source.taldarex_back=null;
        source.personRecyclerView=null;
        source.btn_worktype=null;
        source.worktype_name=null;
        source.btn_safetyduty=null;
        source.safetyduty_name=null;
        source.btn_application_time=null;
        source.application_time=null;
        source.llProposer=null;
        source.llPrincipal=null;
        source.btn_work_time=null;
        source.work_time=null;
        source.btn_apply_department=null;
        source.apply_department_name=null;
        source.btn_proposer=null;
        source.proposer_name=null;
        source.btn_safety_guardian=null;
        source.safety_guardian_name=null;
        source.btn_work_department=null;
        source.work_department_name=null;
        source.btn_work_principal=null;
        source.work_principal_name=null;
        source.mSubmit=null;
        source.mHappened=null;
        source.mReason=null;
        
    }
}
