/*
 * Binds the four views of the repair record list screen onto the fields of a
 * RepairRecordListActivity, looking each up by id under a source view. unbind() sets those fields
 * to null and drops the target. Calling unbind() a second time throws, because the target
 * reference is already gone.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RepairRecordListActivity_ViewBinding implements Unbinder {
    private RepairRecordListActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity must have set its content
     * view before this runs, or the required views are not found.
     */
    public RepairRecordListActivity_ViewBinding(RepairRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairRecordListActivity_ViewBinding(RepairRecordListActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        RepairRecordListActivity target = this.target;
        // A null target means unbind() already ran, and a repeat call is rejected with an
        // exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.taldarex_title = null;
        target.taldarex_back = null;
    }
}
