package com.taldarex.wuye.HouseInspect.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomStateBean;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * The room-state summary: each cell shows a state, in the colour its rooms have in the grid, and
 * how many rooms are in it.
 */
public class HouseStateAdapter extends BaseQuickAdapter<RoomStateBean, BaseViewHolder> {

    // Colours of the state codes 1 to 7, as in RoomInspectAdapter.
    private static final int[] STATE_COLORS = {R.color.taldarex_ff0000, R.color.inspection_doing_color,
            R.color.color_ff00ce00, R.color.color_FF17C4, R.color.color_fc8d1b,
            R.color.inspection_repair_color, R.color.color_999999};

    public HouseStateAdapter(int layoutResId, List<RoomStateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomStateBean item) {
        helper.setText(R.id.tv_state_name, item.StateName);
        helper.setText(R.id.tv_state_num, String.valueOf(item.HouseNum));
        if (item.ClolerCode >= 1 && item.ClolerCode <= STATE_COLORS.length) {
            int color = mContext.getResources().getColor(STATE_COLORS[item.ClolerCode - 1]);
            helper.setTextColor(R.id.tv_state_name, color);
            helper.setTextColor(R.id.tv_state_num, color);
        }
    }
}
