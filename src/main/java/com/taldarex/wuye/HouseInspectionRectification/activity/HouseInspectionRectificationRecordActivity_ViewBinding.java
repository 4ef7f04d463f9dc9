/*
 * Binds the record activity's list and title fields and forwards back button clicks to its
 * onClick. unbind clears both fields and the listener, and throws if called a second time.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseInspectionRectificationRecordActivity_ViewBinding implements Unbinder {
    private HouseInspectionRectificationRecordActivity target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view2131297286;

    public HouseInspectionRectificationRecordActivity_ViewBinding(HouseInspectionRectificationRecordActivity target) {
        // The decor view is the root, so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public HouseInspectionRectificationRecordActivity_ViewBinding(final HouseInspectionRectificationRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        // The back button has no field on the activity; it is looked up only to attach the
        // debouncing click forwarding.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HouseInspectionRectificationRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.taldarex_title = null;

        // Removing the listener stops the view from calling the activity after unbinding.
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
