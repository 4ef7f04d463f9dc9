/*
 * Finds the back image, title and recycler view by id in the given root and writes them into a
 * LineTypeActivity's fields; unbind clears those fields and can be called once.
 */
package com.taldarex.wuye.V2.personPosition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class LineTypeActivity_ViewBinding implements Unbinder {
    private LineTypeActivity target;
    public LineTypeActivity_ViewBinding(LineTypeActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LineTypeActivity_ViewBinding(LineTypeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mImageView'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_line_type, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LineTypeActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImageView = null;
        target.mTitle = null;
        target.mRecyclerView = null;
    }
}
