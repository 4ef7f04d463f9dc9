/*
 * Grid of application types, reading the isSelect flag on each FixedApplyTypeBean and coloring
 * chips through FixedFilterAdapter.setSelected. No click listener is set here, so the flags change
 * only through code outside this class.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;

import java.util.List;

/**
 * 申请类型网格
 */
public class FixedOperatTypeAdapter extends BaseQuickAdapter<FixedApplyTypeBean, BaseViewHolder> {

    public FixedOperatTypeAdapter(int layoutResId, List<FixedApplyTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedApplyTypeBean item) {
        TextView textView = helper.getView(R.id.tv_filter_name);
        textView.setText(item.name);
        FixedFilterAdapter.setSelected(textView, item.isSelect);
    }

    /**
     * Clears the flags only; nothing is redrawn until the adapter is notified.
     */
    public void reset() {
        for (FixedApplyTypeBean bean : mData) {
            bean.isSelect = false;
        }
    }

    /**
     * 选中的类型，没有则为 null
     */
    public FixedApplyTypeBean getSelectType() {
        // When several types are flagged, the first in list order is returned.
        for (FixedApplyTypeBean bean : mData) {
            if (bean.isSelect) {
                return bean;
            }
        }
        return null;
    }
}
