/*
 * Renders paid bills as list rows: the base adapter calls convert for each bound row, which copies
 * a HousePayBean's project name, gathering code, bill date and amount as given. The state text is
 * fixed, not read from the item.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;

import java.util.List;

public class HouseHavePayAdapter extends BaseQuickAdapter<HousePayBean, BaseViewHolder> {

    public HouseHavePayAdapter(int layoutResId, List<HousePayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousePayBean item) {
        helper.setText(R.id.project_name_tv, item.getProjectname());
        helper.setText(R.id.gathering_code_tv, item.getGathering_code());
        helper.setText(R.id.tv_date, item.getBill_date());
        helper.setText(R.id.tv_money, item.getGathering_amount());
        helper.setText(R.id.tv_state, "已支付");
    }

}
