/*
 * Connects RecordCarDetailActivity to its layout. Three view fields are looked up by id in the
 * given root and cast to their types, and the back button gets a click listener that calls
 * clickId. unbind undoes all of this and may run only once.
 */
package com.taldarex.wuye.V2.recordCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RecordCarDetailActivity_ViewBinding implements Unbinder {
    private RecordCarDetailActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View view2131297286;

    public RecordCarDetailActivity_ViewBinding(RecordCarDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RecordCarDetailActivity_ViewBinding(final RecordCarDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_car_license_plate, "field 'mTextView'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_car_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goback, "method 'clickId'");
        view2131297286 = view;
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap calls clickId once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickId(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordCarDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mTitle = null;
        target.mRecyclerView = null;

        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
