/*
 * Binds a list of image strings to a grid or list of ImageViews. Each new row inflates
 * more_work_grid_item once and keeps its ImageView in a ViewHolder stored as the view's tag. Every
 * bind asks Glide to load the string at that position as a bitmap, showing the loading-error image
 * both while loading and on failure.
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

public class ApproveAdapter extends BaseAdapter {
    private static final String TAG = "MoreWTGridAddapter";

    private Context context;
    private LayoutInflater inflater;
    private List<String> drawableList = new ArrayList<>();

    public ApproveAdapter(List<String> list, Context context) {
        // The caller's list replaces the empty default, so it must not be null, because getCount
        // reads its size.
        this.drawableList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return drawableList.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows take the holder from the tag, which skips inflation and the view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.more_work_grid_item, parent, false);
            holder.mGridItem = (ImageView) convertView.findViewById(R.id.more_work_image_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide replaces whatever the recycled ImageView showed, so a reused row never keeps
        // another position's image.
        Glide.with(context).load(drawableList.get(position)).asBitmap().placeholder(R.mipmap.taldarex_image_loading_error)
                .error(R.mipmap.taldarex_image_loading_error).into(holder.mGridItem);
        return convertView;
    }

    class ViewHolder {
        ImageView mGridItem;
    }
}
