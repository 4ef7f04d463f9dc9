/*
 * A BaseQuickAdapter that shows each visit's capture time and device name in its row.
 */
package com.taldarex.wuye.V2.visitor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;

import java.util.List;

/**
 * The visits of one visitor: time and device.
 */
public class VisitorDetailListAdapter extends BaseQuickAdapter<VisitorDetailInfo.DataBean, BaseViewHolder> {

    public VisitorDetailListAdapter(int layoutResId, List<VisitorDetailInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorDetailInfo.DataBean item) {
        // A null field is shown as empty text.
        helper.setText(R.id.tv_visit_time, item.captime == null ? "" : item.captime);
        helper.setText(R.id.tv_visit_device, item.devicename == null ? "" : item.devicename);
    }
}
