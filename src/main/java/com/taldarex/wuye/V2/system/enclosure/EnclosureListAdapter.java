/*
 * A BaseQuickAdapter that shows each attachment's file name in R.id.enclosure_name of the row
 * layout the caller passes in.
 */
package com.taldarex.wuye.V2.system.enclosure;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 附件列表
 */
public class EnclosureListAdapter extends BaseQuickAdapter<EnclosureItem, BaseViewHolder> {

    public EnclosureListAdapter(int layoutResId, List<EnclosureItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnclosureItem item) {
        helper.setText(R.id.enclosure_name, item.billdocname);
    }
}
