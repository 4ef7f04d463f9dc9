/*
 * Looks up NotifyFragment's recyclerView and swipeRefreshLayout by id inside the given root view
 * and stores them into the fragment, failing if either is absent; unbind clears both fields.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class NotifyFragment_ViewBinding implements Unbinder {
    private NotifyFragment target;

    public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NotifyFragment target = this.target;
        // Guards against a second unbind; target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
