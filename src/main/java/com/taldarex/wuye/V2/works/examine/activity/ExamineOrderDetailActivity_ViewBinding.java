/*
 * Connects ExamineOrderDetailActivity's fields to views in its layout and routes their clicks. The
 * constructor looks up each required view in the source view, assigns the target's fields and
 * attaches debouncing click listeners. The standard and state views pass the clicked view to
 * onViewClicked(View), and the back view calls the no-argument onViewClicked(). unbind nulls the
 * fields and detaches the listeners, and a second call throws.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExamineOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private ExamineOrderDetailActivity target;

    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View viewStandard;
    private View viewState;
    private View viewBack;

    public ExamineOrderDetailActivity_ViewBinding(ExamineOrderDetailActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineOrderDetailActivity_ViewBinding(final ExamineOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout; the description names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.examine_wait_standard, "field 'mStandard' and method 'onViewClicked'");
        target.mStandard = Utils.castView(view, R.id.examine_wait_standard, "field 'mStandard'", TextView.class);
        viewStandard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so the target can tell the standard and state
                // views apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.examine_wait_state, "field 'mState' and method 'onViewClicked'");
        target.mState = Utils.castView(view, R.id.examine_wait_state, "field 'mState'", TextView.class);
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitle'", TextView.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        target.mDetailDataLv = Utils.findRequiredViewAsType(source, R.id.examine_detail_dataLv, "field 'mDetailDataLv'", ListView.class);
        target.mDetailName = Utils.findRequiredViewAsType(source, R.id.examine_detail_name, "field 'mDetailName'", TextView.class);
        target.mDetailFrequency = Utils.findRequiredViewAsType(source, R.id.examine_detail_frequency, "field 'mDetailFrequency'", TextView.class);
        target.mDetailDate = Utils.findRequiredViewAsType(source, R.id.examine_detail_date, "field 'mDetailDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back view uses the no-argument overload, unlike the other two views.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExamineOrderDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStandard = null;
        target.mState = null;
        target.mTitle = null;
        target.mRightTitle = null;
        target.mDetailDataLv = null;
        target.mDetailName = null;
        target.mDetailFrequency = null;
        target.mDetailDate = null;

        // Detaching the listeners drops the views' references to the target held through the
        // anonymous listeners.
        viewStandard.setOnClickListener(null);
        viewStandard = null;
        viewState.setOnClickListener(null);
        viewState = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
