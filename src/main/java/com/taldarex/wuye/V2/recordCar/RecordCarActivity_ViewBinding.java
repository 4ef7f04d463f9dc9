/*
 * Connects RecordCarActivity's recycler view and title fields and its clickId handler to the
 * layout, in the form ButterKnife.bind(this) instantiates. The constructor assigns two views to
 * the activity's fields and attaches debouncing click listeners to the back and create icons, both
 * forwarding to clickId. unbind clears the fields and listeners and fails if called twice.
 */
package com.taldarex.wuye.V2.recordCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RecordCarActivity_ViewBinding implements Unbinder {
    private RecordCarActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewBack;
    private View viewCreate;

    @UiThread
    public RecordCarActivity_ViewBinding(RecordCarActivity target) {
        // Looks up views from the window's decor view, which covers the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordCarActivity_ViewBinding(final RecordCarActivity target, View source) {
        this.target = target;

        View view;
        target.mCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_car_recycler, "field 'mCarRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickId'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickId(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create, "method 'clickId'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickId(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordCarActivity target = this.target;
        // The target field is null only after a previous unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarRecyclerView = null;
        target.mTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
    }
}
