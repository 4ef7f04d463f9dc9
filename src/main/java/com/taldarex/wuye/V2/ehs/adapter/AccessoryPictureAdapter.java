/*
 * Shows picture attachments as thumbnails loaded from their source URL, using one fallback image
 * both while loading and on error. Tapping a thumbnail opens the large-image viewer with a
 * one-item list at index 0, so only that picture is shown and not its neighbours.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.util.ArrayList;
import java.util.List;

public class AccessoryPictureAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {
    public AccessoryPictureAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryFileShowBean item) {
        ImageView picture_img = helper.getView(R.id.picture_img);
        // Held in a final local so the click listener can still use it after convert returns.
        final String srcfile = item.getSrcfile();//网络路径
        Glide.with(mContext).load(item.getSrcfile()).error(R.mipmap.learn_error_img).placeholder(R.mipmap.learn_error_img).into(picture_img);
        picture_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> danglist = new ArrayList<>();
                danglist.add(srcfile);
                ViewBigImageDetailActivity.startAction(mContext,danglist, 0);
            }
        });


    }
}
