/*
 * Lists videos waiting to upload, naming each by its filename or, failing that, by the last part
 * of its local path; delete taps go to the adapter's child click listener.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.io.File;
import java.util.List;

/**
 * 待上传的视频，删除按钮交给 OnItemChildClickListener
 */
public class AccessoryVideoAddAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {

    public AccessoryVideoAddAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryFileShowBean item) {
        String name = item.getFilename();
        // Example: no filename and srcfile "/sdcard/v/a.mp4" shows "a.mp4".
        if (name == null && item.getSrcfile() != null) {
            name = new File(item.getSrcfile()).getName();
        }
        helper.setText(R.id.video_name, name);
        helper.addOnClickListener(R.id.video_delete);
    }
}
