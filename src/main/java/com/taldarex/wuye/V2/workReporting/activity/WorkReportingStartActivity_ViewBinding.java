/*
 * Connects WorkReportingStartActivity to its layout: looks up the four view fields the activity
 * uses and routes clicks on finish, refresh_location, submit and sound_recording_work_content to
 * its single onClick method. Lookup searches the window's decor view, so it must run after
 * setContentView; unbind undoes every assignment.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class WorkReportingStartActivity_ViewBinding implements Unbinder {
    private WorkReportingStartActivity target;

    /**
     * Each clicked view is kept only so unbind can detach its listener.
     */
    private View view2131297286;
    private View view2131299017;
    private View view2131296490;
    private View view2131299304;

    public WorkReportingStartActivity_ViewBinding(WorkReportingStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkReportingStartActivity_ViewBinding(final WorkReportingStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout that drops one of these ids fails at bind time rather than
        // later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.location_info_tv = Utils.findRequiredViewAsType(source, R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
        target.work_content_tv = Utils.findRequiredViewAsType(source, R.id.work_content_tv, "field 'work_content_tv'", EditText.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
        view2131297286 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted its
        // next frame, so a fast double tap on submit calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_location, "method 'onClick'");
        view2131299017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_recording_work_content, "method 'onClick'");
        view2131299304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkReportingStartActivity target = this.target;
        // A second unbind is rejected because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.location_info_tv = null;
        target.work_content_tv = null;
        target.taldarex_title = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive.
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131299017.setOnClickListener(null);
        view2131299017 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131299304.setOnClickListener(null);
        view2131299304 = null;
    }
}
