/*
 * Fills one work-order row per UnOrderWorkData with bill code, state, content, address and bill
 * date as the server sends them. pk_bill, entitytypeid and user_name are carried by the bean but
 * not displayed.
 */
package com.taldarex.wuye.V2.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;

import java.util.List;

/**
 * 工单列表
 */
public class UnOrderWorkListAdapter extends BaseQuickAdapter<UnOrderWorkData, BaseViewHolder> {

    public UnOrderWorkListAdapter(int layoutResId, List<UnOrderWorkData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnOrderWorkData item) {
        helper.setText(R.id.tvBillCode, item.billcode);
        helper.setText(R.id.tvBillState, item.billstate);
        helper.setText(R.id.tvBillContent, item.content);
        helper.setText(R.id.tvBillAddress, item.address);
        helper.setText(R.id.tvBillDate, item.billdate);
    }
}
