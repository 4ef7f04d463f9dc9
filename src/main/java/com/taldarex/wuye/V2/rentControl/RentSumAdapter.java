/*
 * Writes each string of the list unchanged into one cell of the statistics grid, so the cell order
 * on screen is exactly the list order.
 */
package com.taldarex.wuye.V2.rentControl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * One grid cell of the statistics table.
 */
public class RentSumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RentSumAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rent_sum, item);
    }
}
