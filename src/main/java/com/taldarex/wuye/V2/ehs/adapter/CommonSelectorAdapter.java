/*
 * Shows a picker list of CommonSelectorBean entries by name only; the pk_num stays on each bean
 * for whoever handles the tap to read through the adapter's data.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.CommonSelectorBean;

import java.util.List;

/**
 * 通用选择列表
 */
public class CommonSelectorAdapter extends BaseQuickAdapter<CommonSelectorBean, BaseViewHolder> {

    public CommonSelectorAdapter(int layoutResId, List<CommonSelectorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonSelectorBean item) {
        helper.setText(R.id.tv_selector_name, item.getName());
    }
}
