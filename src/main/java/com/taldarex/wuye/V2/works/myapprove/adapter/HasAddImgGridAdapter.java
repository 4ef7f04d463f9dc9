/*
 * Grid adapter that shows one cell per stored photo path, loaded with Glide, plus a trailing cell
 * with the add icon. It keeps its own copy of the paths. addAll swaps that copy and refreshes the
 * grid, and the delete control in the item layout is hidden in every cell.
 */
package com.taldarex.wuye.V2.works.myapprove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片格子：已有照片，最后一格是添加
 */
public class HasAddImgGridAdapter extends BaseAdapter {

    private List<String> mPaths = new ArrayList<>();
    private Context mContext;

    public HasAddImgGridAdapter(List<String> paths, Context context) {
        mPaths.addAll(paths);
        mContext = context;
    }

    /** 替换全部照片 */
    public void addAll(List<String> paths) {
        mPaths = new ArrayList<>(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for the add button, so 3 photos give 4 cells and an empty list still
        // gives 1.
        return mPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so position equal to the photo count returns null.
        return position < mPaths.size() ? mPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.take_photo_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.take_photo_grid_img);
        convertView.findViewById(R.id.take_photo_grid_delete).setVisibility(View.GONE);
        if (position < mPaths.size()) {
            Glide.with(mContext).load(mPaths.get(position)).placeholder(R.mipmap.taldarex_image_loading).into(image);
        } else {
            // Clearing first stops an earlier Glide load on a recycled view from replacing the add
            // icon.
            Glide.clear(image);
            image.setImageResource(R.mipmap.workflow_icon_addimg);
        }
        return convertView;
    }
}
