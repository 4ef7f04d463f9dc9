/*
 * Binds each string of the add/delete grid as an image loaded by Glide into iv_photograph, and
 * hides btn_delete when the adapter has no delete id.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

/**
 * Photos of a work report: local paths or URLs, shown with Glide.
 */
public class PhotographAdapter extends AddDeleteItemAdapter {

    public PhotographAdapter(AddDeleteItemBuilder builder) {
        super(builder);
    }

    @Override
    protected void convert(View itemView, String item, int position) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_photograph);
        // The same string works as a local path or a URL, since Glide resolves both.
        Glide.with(mContext).load(item).into(imageView);
    }

    @Override
    protected void hideDeleteViews(View itemView) {
        // Null-checked because the item layout in use may lack this button.
        View delete = itemView.findViewById(R.id.btn_delete);
        if (delete != null) {
            delete.setVisibility(View.GONE);
        }
    }
}
