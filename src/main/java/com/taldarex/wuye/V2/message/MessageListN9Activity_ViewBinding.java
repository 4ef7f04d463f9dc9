/*
 * Binds MessageListN9Activity's views from a root view and routes four clicks to it. The
 * constructor looks up each required view by id and stores it into the activity's fields.
 * tvSelectAll, tvDelete, tvAllRead and tvEdit all get debounced listeners that call the same
 * onViewClicked, which must tell them apart by the View it receives. The clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * only once per binding.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageListN9Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MessageListN9Activity target;

    /**
     * Holds the tvSelectAll view, and the next three hold tvDelete, tvAllRead and tvEdit; they are
     * kept only so unbind can remove their click listeners.
     */
    private View view2131299520;
    private View view2131299488;
    private View view2131299473;
    private View view2131299489;

    public MessageListN9Activity_ViewBinding(MessageListN9Activity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListN9Activity_ViewBinding(final MessageListN9Activity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SwipeRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        view2131299520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        view2131299488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAllRead and tvEdit have no activity field: only their listener is wired, and the view
        // is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.tvAllRead, "method 'onViewClicked'");
        view2131299473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'");
        view2131299489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessageListN9Activity target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.rlTop = null;
        target.rlBottom = null;
        target.tvSelectAll = null;
        target.tvDelete = null;

        // Each removed listener captured the activity, so clearing it drops the views' reference
        // back to it.
        view2131299520.setOnClickListener(null);
        view2131299520 = null;
        view2131299488.setOnClickListener(null);
        view2131299488 = null;
        view2131299473.setOnClickListener(null);
        view2131299473 = null;
        view2131299489.setOnClickListener(null);
        view2131299489 = null;
    }
}
