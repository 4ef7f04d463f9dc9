/*
 * Connects WorkReportingSubmitActivity to its layout: assigns its eight view fields and routes
 * clicks on finish, the two dictation buttons, the time picker row and submit to the activity's
 * one onClick, which tells them apart by id. Lookup searches the window's decor view, so it must
 * follow setContentView, and unbind clears the same fields and listeners.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class WorkReportingSubmitActivity_ViewBinding implements Unbinder {
    private WorkReportingSubmitActivity target;

    /**
     * Kept only so unbind can remove each listener.
     */
    private View view2131297286;
    private View view2131299304;
    private View view2131296514;
    private View view2131299303;
    private View view2131296490;

    public WorkReportingSubmitActivity_ViewBinding(WorkReportingSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkReportingSubmitActivity_ViewBinding(final WorkReportingSubmitActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of a different type makes findRequiredViewAsType throw, so the
        // layout must contain every one of these ids, including pic_layout, which the activity
        // shows or hides.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.begin_time_tv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'begin_time_tv'", TextView.class);
        target.work_content_tv = Utils.findRequiredViewAsType(source, R.id.work_content_tv, "field 'work_content_tv'", EditText.class);
        target.location_info_tv = Utils.findRequiredViewAsType(source, R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
        target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", EditText.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.pic_layout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
        view2131297286 = view;
        // The debouncing listener drops clicks that arrive before the main thread's next frame, so
        // a quick double tap reaches onClick once.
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
        // This row opens the end time picker in the activity.
        view = Utils.findRequiredView(source, R.id.btn_time_layout, "method 'onClick'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_recording_remarks, "method 'onClick'");
        view2131299303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit is debounced like the other buttons; if the activity's checks pass, its loading
        // dialog stays up until the manager replies.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkReportingSubmitActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so nothing may use them once unbound.
        target.mRecyclerView = null;
        target.begin_time_tv = null;
        target.work_content_tv = null;
        target.location_info_tv = null;
        target.remarks_tv = null;
        target.end_time_tv = null;
        target.pic_layout = null;
        target.taldarex_title = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131299304.setOnClickListener(null);
        view2131299304 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
        view2131299303.setOnClickListener(null);
        view2131299303 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
    }
}
