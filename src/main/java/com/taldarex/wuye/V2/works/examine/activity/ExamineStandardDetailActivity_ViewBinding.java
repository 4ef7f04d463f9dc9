/*
 * Connects ExamineStandardDetailActivity's title and list fields to views in its layout. It also
 * routes the back view's clicks to onViewClicked(View) through a debouncing listener. unbind nulls
 * those fields and detaches the listener, and throws if called a second time.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExamineStandardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ExamineStandardDetailActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewBack;

    public ExamineStandardDetailActivity_ViewBinding(ExamineStandardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamineStandardDetailActivity_ViewBinding(final ExamineStandardDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or has a different
        // view type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitle'", TextView.class);
        target.mStandardDataLv = Utils.findRequiredViewAsType(source, R.id.examine_standard_dataLv, "field 'mStandardDataLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through; onViewClicked acts only on the taldarex_back
                // id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineStandardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mStandardDataLv = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
