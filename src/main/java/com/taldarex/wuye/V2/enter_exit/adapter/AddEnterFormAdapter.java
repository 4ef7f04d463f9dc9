/*
 * Edit list for one asset group of an entry form, changing the adapter's data list directly. The
 * footer appends a blank DeviceInfo, and each row's delete icon removes that row's item; both
 * actions refresh the whole list. Every bind reattaches the name and count watchers through
 * MyTextWatcher.bind.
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
 * 进场单的一类资产：每行可填名称（表计为编号）和数量（表计为度数），可删除；尾部“添加”新增一行
 */
public class AddEnterFormAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public AddEnterFormAdapter(int layoutResId, Context context) {
        super(layoutResId);
        View footer = LayoutInflater.from(context).inflate(R.layout.item_device_add_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfo info = new DeviceInfo();
                // -1 marks the count as unfilled, so the new row's count box starts empty instead
                // of showing 0.
                info.setEquipmentnum(-1);
                mData.add(info);
                notifyDataSetChanged();
            }
        });
        addFooterView(footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceInfo item) {
        // The listener is null here: only PAY_MONEY fields call it, and entry rows bind none.
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_device_name), item, MyTextWatcher.NAME, null);
        MyTextWatcher.bind((EditText) helper.getView(R.id.et_device_num), item, MyTextWatcher.IN_NUM, null);
        helper.getView(R.id.iv_device_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
