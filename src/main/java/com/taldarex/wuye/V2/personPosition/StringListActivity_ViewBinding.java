/*
 * Binds the title views of StringListActivity and sends clicks on the right title and the back
 * container to the activity's onClick. Each clickable view is kept in a field so unbind() can
 * remove its listener. unbind() clears target first, so it may run only once.
 */
package com.taldarex.wuye.V2.personPosition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class StringListActivity_ViewBinding implements Unbinder {
    private StringListActivity target;

    /**
     * Kept only for unbind(); the back container has no field on the activity.
     */
    private View viewRightTitle;
    private View viewBackTitle;

    public StringListActivity_ViewBinding(StringListActivity target) {
        // Searches from the decor view, so setContentView must already have run, as it does before
        // ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public StringListActivity_ViewBinding(final StringListActivity target, View source) {
        this.target = target;

        View view;
        // taldarex_title is bound as a field only and gets no listener.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        // Throws if taldarex_right_title is missing from the layout or is not a TextView.
        view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onClick'");
        target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back_title, "method 'onClick'");
        viewBackTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StringListActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taldarex_title = null;
        target.taldarex_right_title = null;

        // Detaching the listeners drops their references to the activity held by these views.
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewBackTitle.setOnClickListener(null);
        viewBackTitle = null;
    }
}
