/*
 * Binds each reinforcement entry to four text views: name, equipment name, performance share and
 * state. The row layout id comes from the caller and must contain all four view ids used in
 * convert.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeople;

import java.util.List;

/**
 * Rows of the reinforcements of a maintenance bill; display only.
 */
public class NewMaintainLookHelpPeopleAdapter extends BaseQuickAdapter<NewMaintainHelpPeople, BaseViewHolder> {

    public NewMaintainLookHelpPeopleAdapter(int layoutResId, List<NewMaintainHelpPeople> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMaintainHelpPeople item) {
        // BaseQuickAdapter calls this for each shown row, and every field is written each time, so
        // recycled rows carry no old text.
        helper.setText(R.id.new_maintain_help_people_name, item.getName());
        helper.setText(R.id.new_maintain_help_people_equip, item.getEquiname());
        helper.setText(R.id.new_maintain_help_people_performance, item.getPerformance());
        helper.setText(R.id.new_maintain_help_people_state, item.getState());
    }
}
