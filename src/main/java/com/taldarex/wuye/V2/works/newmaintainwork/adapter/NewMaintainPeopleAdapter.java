/*
 * Binds each person to name, mobile and type text views in the caller's row layout, which must
 * contain those three ids.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;

import java.util.List;

/**
 * Rows of the people working on a maintenance bill; display only.
 */
public class NewMaintainPeopleAdapter extends BaseQuickAdapter<MaintainPeople, BaseViewHolder> {

    public NewMaintainPeopleAdapter(int layoutResId, List<MaintainPeople> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainPeople item) {
        // Runs for each shown row; all three fields are set each time, so a recycled row never
        // shows another person's data.
        helper.setText(R.id.taldarex_personal_item_name, item.getName());
        helper.setText(R.id.taldarex_personal_item_mobile, item.getMobile());
        helper.setText(R.id.taldarex_personal_item_type, item.getType());
    }
}
