/*
 * Shows a list of picture strings as thumbnails loaded by Glide. The constructor registers the
 * adapter as its own item click listener, so tapping any thumbnail opens the big-image screen with
 * the whole list and the tapped index.
 */
package com.taldarex.wuye.HouseInspectionRectification.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;

import java.util.List;

public class HouseInspectionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HouseInspectionPicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The same drawable is used while loading and on error, so a failed load looks like one
        // still in progress.
        ImageView imageView = helper.getView(R.id.picture_img);
                Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.shape_image_loading)//加载中显示的图片
                .error(R.drawable.shape_image_loading)
                .into(imageView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewBigImageDetailActivity.startAction(mContext, mData, position);
    }
}
