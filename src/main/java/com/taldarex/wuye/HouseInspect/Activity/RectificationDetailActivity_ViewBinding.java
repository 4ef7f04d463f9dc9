/*
 * Binds RectificationDetailActivity's views. The constructor looks up the title and list views
 * under the source view and assigns them to the activity's fields. It also routes clicks on the
 * back view to the activity's onClick through a debouncing listener. unbind() reverses both and
 * works only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RectificationDetailActivity_ViewBinding implements Unbinder {
    private RectificationDetailActivity target;

    /**
     * Kept so unbind() can detach the click listener from the back view.
     */
    private View view2131297286;

    public RectificationDetailActivity_ViewBinding(RectificationDetailActivity target) {
        // Uses the window's decor view as the root under which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public RectificationDetailActivity_ViewBinding(final RectificationDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in the message, if the id is absent or
        // the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_problems_detail, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RectificationDetailActivity target = this.target;
        // A second unbind() throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;

        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
