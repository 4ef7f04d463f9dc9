/*
 * Feeds a grid with one cell per path in the caller's list. Glide loads each image from disk into
 * a recycled or newly inflated cell.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.io.File;
import java.util.List;

/**
 * Read-only grid of local photos (no add cell).
 */
public class NoAddImageGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mPaths;

    public NoAddImageGridAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getItem and getView are never reached for it.
        return mPaths == null ? 0 : mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_no_add_image_grid, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.no_add_grid_image);
        // Each path is wrapped in a File, so entries must be local file paths.
        Glide.with(mContext).load(new File(mPaths.get(position))).into(imageView);
        return convertView;
    }
}
