/*
 * Shows picture thumbnails from each item's source URL, with a fallback image while loading and on
 * error, and marks each row's delete icon as clickable.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.util.List;

public class AccessoryPictureAddAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {

    public AccessoryPictureAddAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryFileShowBean item) {
        ImageView picture_img = helper.getView(R.id.picture_img);
        Glide.with(mContext).load(item.getSrcfile()).placeholder(R.mipmap.learn_error_img).error(R.mipmap.learn_error_img).into(picture_img);
        // The click is passed, with its row position, to whatever item-child click listener is set
        // on this adapter.
        helper.addOnClickListener(R.id.take_photo_delete);// 为图标添加监听必须添加在这里
    }
}
