/*
 * Exit form rows for one asset group. The entry name and count are shown as plain text, and only
 * the exit count and the fine are editable, both through MyTextWatcher.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.MyTextWatcher;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * 退场单的一类资产：显示进场时的名称和数量，填写退场数量和罚款金额
 */
public class AddExitFormAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    private MyTextWatcher.InputAmountListener inputAmountListener;

    public AddExitFormAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each bind captures whatever listener is set at that moment. Set it before rows are shown, or
     * rows bound earlier keep null and never trigger a new total.
     */
    public void setInputAmountListener(MyTextWatcher.InputAmountListener inputAmountListener) {
        this.inputAmountListener = inputAmountListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_device_name, item.getEquipname());
        helper.setText(R.id.tv_device_num, String.valueOf(item.getEquipmentnum()));
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_out_num), item, MyTextWatcher.OUT_NUM, null);
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_pay_money), item, MyTextWatcher.PAY_MONEY, inputAmountListener);
    }
}
