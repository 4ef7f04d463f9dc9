/*
 * Read-only rows of exit form assets: name, entry count, exit count and fine, all shown as text.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * 退场单详情的资产：进场数量、退场数量、罚款金额
 */
public class ExitFormDetailAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public ExitFormDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_device_name, item.getEquipname());
        helper.setText(R.id.tv_device_num, String.valueOf(item.getEquipmentnum()));
        String outNum = String.valueOf(item.getOutequipnum());
        // An exit count of -1, the unfilled marker that MyTextWatcher stores, shows as an empty
        // cell.
        helper.setText(R.id.tv_out_num, "-1".equals(outNum) ? "" : outNum);
        helper.setText(R.id.tv_pay_money, item.getPaymoney());
    }
}
