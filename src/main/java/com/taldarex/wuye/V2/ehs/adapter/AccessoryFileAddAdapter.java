/*
 * Lists documents picked for upload by name; taps on the delete icon are not handled here but
 * routed to the OnItemChildClickListener set on the adapter.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.util.List;

/**
 * 待上传的文档，删除按钮交给 OnItemChildClickListener
 */
public class AccessoryFileAddAdapter extends BaseQuickAdapter<AccessoryFileShowBean, BaseViewHolder> {

    public AccessoryFileAddAdapter(int layoutResId, List<AccessoryFileShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryFileShowBean item) {
        helper.setText(R.id.file_name, item.getFilename());
        // Registering the child id makes BaseQuickAdapter forward its clicks with the row
        // position.
        helper.addOnClickListener(R.id.file_delete);
    }
}
