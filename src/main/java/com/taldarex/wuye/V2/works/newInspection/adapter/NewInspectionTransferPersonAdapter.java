/*
 * Fills each row with a person's name, phone and result text from a NewInspectionTransferBean. It
 * attaches no click handling, so the list is display-only.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionTransferBean;

import java.util.List;

/**
 * Rows of the people on a transfer chain.
 */
public class NewInspectionTransferPersonAdapter extends BaseQuickAdapter<NewInspectionTransferBean, BaseViewHolder> {

    public NewInspectionTransferPersonAdapter(int layoutResId, List<NewInspectionTransferBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionTransferBean item) {
        helper.setText(R.id.new_inspection_transfer_name, item.name);
        helper.setText(R.id.new_inspection_transfer_phone, item.phone);
        // The result is shown as given, with no mapping of its value to other text.
        helper.setText(R.id.new_inspection_transfer_result, item.result);
    }
}
