/*
 * Exit form list for meter rows that mixes rows carried over from the entry form with rows added
 * here. A row's position in the data list decides which kind it is. The first noDeleteCount rows
 * have name and count locked and no delete icon; later rows are fully editable. All four fields
 * are bound through MyTextWatcher, and both the fine field and deletions call inputAmountListener.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.MyTextWatcher;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * 退场单的电表、水表：进场单带来的前几行只填退场度数和罚款；尾部“添加”新增的表可填全部并可删除
 */
public class AddExitFormECAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    private MyTextWatcher.InputAmountListener inputAmountListener;
    // 前 noDeleteCount 行来自进场单
    private int noDeleteCount;

    public AddExitFormECAdapter(int layoutResId, Context context) {
        super(layoutResId);
        View footer = LayoutInflater.from(context).inflate(R.layout.item_device_add_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfo info = new DeviceInfo();
                // Both counts start at -1, so the new row shows empty boxes.
                info.setEquipmentnum(-1);
                info.setOutequipnum(-1);
                mData.add(info);
                notifyDataSetChanged();
            }
        });
        addFooterView(footer);
    }

    public void setInputAmountListener(MyTextWatcher.InputAmountListener inputAmountListener) {
        this.inputAmountListener = inputAmountListener;
    }

    /**
     * Assumes the carried-over rows sit at the start of the data list. The default of 0 treats
     * every row as added here.
     */
    public void setIsNoDelete(int noDeleteCount) {
        this.noDeleteCount = noDeleteCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceInfo item) {
        // Example: with noDeleteCount 2 and four rows, rows 0 and 1 are locked and rows 2 and 3
        // are editable. Delete only ever removes an editable row, so the locked rows never shift.
        boolean fromEnterBill = mData.indexOf(item) < noDeleteCount;
        EditText name = helper.getView(R.id.et_device_name);
        EditText inNum = helper.getView(R.id.et_device_num);
        MyTextWatcher.bind(name, item, MyTextWatcher.NAME, null);
        MyTextWatcher.bind(inNum, item, MyTextWatcher.IN_NUM, null);
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_out_num), item, MyTextWatcher.OUT_NUM, null);
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_pay_money), item, MyTextWatcher.PAY_MONEY, inputAmountListener);
        name.setEnabled(!fromEnterBill);
        inNum.setEnabled(!fromEnterBill);
        View delete = helper.getView(R.id.iv_device_delete);
        delete.setVisibility(fromEnterBill ? View.INVISIBLE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(item);
                notifyDataSetChanged();
                // The removed row's fine leaves the total, so the listener recomputes it.
                if (inputAmountListener != null) {
                    inputAmountListener.inputAmount();
                }
            }
        });
    }
}
