/*
 * Read-only rows of entry form assets, showing each name and the count converted with
 * String.valueOf.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * 进场单详情的资产
 */
public class EnterFormDetailAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public EnterFormDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_device_name, item.getEquipname());
        helper.setText(R.id.tv_device_num, String.valueOf(item.getEquipmentnum()));
    }
}
