/*
 * Connects AccidentDetailActivity's view fields to views in its layout using the ButterKnife
 * library, and routes clicks on the finish button and the close icon to clickId. The one-argument
 * constructor searches from the window's decor view, and the two-argument one does each lookup.
 * Each findRequired call fails with the given field description if the id is missing or has the
 * wrong type. The two clickable views are kept so that unbind can detach their listeners, and
 * unbind nulls every bound field and may run only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AccidentDetailActivity_ViewBinding implements Unbinder {
    /**
     * A null target is the marker that unbind has already run.
     */
    private AccidentDetailActivity target;

    /**
     * Both clickable views are kept only so that unbind can remove their listeners.
     */
    private View mFinishBtnView;

    private View closeView;

    public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target) {
        // Using the decor view as the root lets the lookups find any view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public AccidentDetailActivity_ViewBinding(final AccidentDetailActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_time, "field 'mTvTime'", TextView.class);
        target.mIllnessHint = Utils.findRequiredViewAsType(source, R.id.tv_illness_hint, "field 'mIllnessHint'", TextView.class);
        target.mPropertyHint = Utils.findRequiredViewAsType(source, R.id.tv_property_hint, "field 'mPropertyHint'", TextView.class);
        // The finish button is first fetched as a plain View because it serves both as a field and
        // as a click source. It is then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_detail_accident_finish, "field 'mFinishBtn' and method 'clickId'");
        target.mFinishBtn = Utils.castView(view, R.id.tv_detail_accident_finish, "field 'mFinishBtn'", TextView.class);
        mFinishBtnView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one. A quick
        // double tap therefore calls clickId once, which avoids starting FinishAccidentActivity
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickId(v);
            }
        });
        target.mExperience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mExperience'", EditText.class);
        target.mGovernment = Utils.findRequiredViewAsType(source, R.id.et_government, "field 'mGovernment'", EditText.class);
        target.mVerdict = Utils.findRequiredViewAsType(source, R.id.et_verdict, "field 'mVerdict'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
        target.mRgIllness = Utils.findRequiredViewAsType(source, R.id.rg_choice_illness, "field 'mRgIllness'", RadioGroup.class);
        target.mRgProperty = Utils.findRequiredViewAsType(source, R.id.rg_choice_property, "field 'mRgProperty'", RadioGroup.class);
        target.mLlFinish = Utils.findRequiredViewAsType(source, R.id.ll_accident_finish_layout, "field 'mLlFinish'", LinearLayout.class);
        target.mMeasure = Utils.findRequiredViewAsType(source, R.id.et_measure, "field 'mMeasure'", EditText.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReason'", EditText.class);
        target.mFinishState = Utils.findRequiredViewAsType(source, R.id.et_finish_state, "field 'mFinishState'", EditText.class);
        target.mSuggest = Utils.findRequiredViewAsType(source, R.id.et_finish_suggest, "field 'mSuggest'", EditText.class);
        target.tv_accident_type = Utils.findRequiredViewAsType(source, R.id.tv_accident_type, "field 'tv_accident_type'", TextView.class);
        target.mRecyclerViewIllness = Utils.findRequiredViewAsType(source, R.id.recycler_illness, "field 'mRecyclerViewIllness'", RecyclerView.class);
        target.mRecyclerViewProperty = Utils.findRequiredViewAsType(source, R.id.recycler_property, "field 'mRecyclerViewProperty'", RecyclerView.class);
        target.mRecyclerViewSafe = Utils.findRequiredViewAsType(source, R.id.recycler_safe_measure, "field 'mRecyclerViewSafe'", RecyclerView.class);
        // The close icon has no field, only a listener, and its id makes clickId call finish.
        view = Utils.findRequiredView(source, R.id.iv_left_close, "method 'clickId'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickId(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccidentDetailActivity target = this.target;
        // A second call to unbind throws instead of silently touching a detached activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mTvTime = null;
        target.mIllnessHint = null;
        target.mPropertyHint = null;
        target.mFinishBtn = null;
        target.mExperience = null;
        target.mGovernment = null;
        target.mVerdict = null;
        target.mAddress = null;
        target.mRgIllness = null;
        target.mRgProperty = null;
        target.mLlFinish = null;
        target.mMeasure = null;
        target.mReason = null;
        target.mFinishState = null;
        target.mSuggest = null;
        target.tv_accident_type = null;
        target.mRecyclerViewIllness = null;
        target.mRecyclerViewProperty = null;
        target.mRecyclerViewSafe = null;

        // Detaching the listeners drops their references to the target, so the views no longer
        // keep the activity alive through them.
        mFinishBtnView.setOnClickListener(null);
        mFinishBtnView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
