/*
 * Binds each house state to one legend row: the state's name goes into the text view, and a state
 * that carries a colour paints the block beside it with that RGB colour.
 */
package com.taldarex.wuye.V2.rentControl;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * Legend of the house states: a colour block and the state name.
 */
public class RentColorItemAdapter extends BaseQuickAdapter<RentUpdateBean, BaseViewHolder> {

    public RentColorItemAdapter(int layoutResId, List<RentUpdateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentUpdateBean item) {
        helper.setText(R.id.tv_state_name, item.stateName);
        // A state without colorMap leaves the block's background untouched.
        if (item.colorMap != null) {
            helper.getView(R.id.view_state_color).setBackgroundColor(Color.rgb(item.colorMap.r, item.colorMap.g, item.colorMap.b));
        }
    }
}
