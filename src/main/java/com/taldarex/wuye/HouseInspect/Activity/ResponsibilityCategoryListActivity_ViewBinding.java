/*
 * Binds ResponsibilityCategoryListActivity's list and title views into its fields. It routes
 * clicks on the back view to the activity's onClick through a debouncing listener. unbind() clears
 * both fields, detaches the listener and throws if it is called again.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ResponsibilityCategoryListActivity_ViewBinding implements Unbinder {
    private ResponsibilityCategoryListActivity target;

    /**
     * Holds the back view so unbind() can remove its listener.
     */
    private View view2131297286;

    public ResponsibilityCategoryListActivity_ViewBinding(ResponsibilityCategoryListActivity target) {
        // Searches ids under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ResponsibilityCategoryListActivity_ViewBinding(final ResponsibilityCategoryListActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming mRecyclerView, if recycler_list is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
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
        ResponsibilityCategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.taldarex_title = null;

        // The listener is detached before the reference is dropped, so the view stops calling into
        // the released activity.
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
