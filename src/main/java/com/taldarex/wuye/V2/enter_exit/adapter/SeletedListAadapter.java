/*
 * Text-only picker list: each String item fills one text view, and the second constructor takes an
 * initial list.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 文字选择列表（项目、合同编号）
 */
public class SeletedListAadapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SeletedListAadapter(int layoutResId) {
        super(layoutResId);
    }

    public SeletedListAadapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_name, item);
    }
}
