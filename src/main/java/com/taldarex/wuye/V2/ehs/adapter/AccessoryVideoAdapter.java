/*
 * Lists video attachments by name and, when a row is tapped, opens its source in whatever
 * installed app handles video.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.util.List;

/**
 * 视频附件，点击用系统播放器打开
 */
public class AccessoryVideoAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {

    public AccessoryVideoAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccessoryFileShowBean item) {
        helper.setText(R.id.video_name, item.getFilename());
        // Set on every bind because row views are recycled and must point at the item now shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a source there is nothing to open, so the tap does nothing.
                if (item.getSrcfile() == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getSrcfile()), "video/*");
                // resolveActivity returns null when no app can play the URI; starting anyway would
                // throw ActivityNotFoundException.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
