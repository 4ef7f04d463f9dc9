/*
 * Binds the activity's view fields by resource id and sends clicks on the time spinner, the create
 * icon and the back view to onChoice. ButterKnife.bind on the activity constructs this class, so
 * the fields are set before initView runs. Each click listener debounces repeated taps. unbind
 * reverses the work: it clears the fields and listeners and throws if called a second time.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class EnterExitDocumentsActivity_ViewBinding implements Unbinder {
    private EnterExitDocumentsActivity target;

    private View mEhsTimeView;
    private View mIvCreateView;
    private View mBackView;

    public EnterExitDocumentsActivity_ViewBinding(EnterExitDocumentsActivity target) {
        // Looks views up from the window's decor view, which covers the whole layout set in
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public EnterExitDocumentsActivity_ViewBinding(final EnterExitDocumentsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // change fails at bind time rather than at first use.
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
        target.mProjectSpinner = Utils.findRequiredViewAsType(source, R.id.normal_type, "field 'mProjectSpinner'", NiceSpinner.class);
        target.mEhsState = Utils.findRequiredViewAsType(source, R.id.normal_state, "field 'mEhsState'", NiceSpinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.normal_time, "field 'mEhsTime' and method 'onChoice'");
        target.mEhsTime = Utils.castView(view, R.id.normal_time, "field 'mEhsTime'", NiceSpinner.class);
        // Kept so that unbind can detach the listener; the back view below is kept for the same
        // reason, though no field holds it.
        mEhsTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoice(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_recycler_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_create, "field 'mIvCreate' and method 'onChoice'");
        target.mIvCreate = Utils.castView(view, R.id.iv_normal_create, "field 'mIvCreate'", ImageView.class);
        mIvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoice(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'onChoice'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoice(v);
            }
        });
    }

    @Override
    public void unbind() {
        EnterExitDocumentsActivity target = this.target;
        // Clearing target first makes a second call fail here instead of running on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightTitle = null;
        target.mProjectSpinner = null;
        target.mEhsState = null;
        target.mEhsTime = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mIvCreate = null;

        mEhsTimeView.setOnClickListener(null);
        mEhsTimeView = null;
        mIvCreateView.setOnClickListener(null);
        mIvCreateView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
