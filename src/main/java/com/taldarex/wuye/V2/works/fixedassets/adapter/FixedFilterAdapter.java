/*
 * Grid of filter chips, each holding its own selected state in the bean's isSelect flag. Tapping a
 * chip flips its flag and redraws; reSet clears every flag, and getSelectList gathers the names of
 * the selected chips in list order. setSelected colors a chip, and the other grid adapters use it
 * too.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项网格；点击切换选中，可多选
 */
public class FixedFilterAdapter extends BaseQuickAdapter<FixedFilterBean, BaseViewHolder> {

    public FixedFilterAdapter(int layoutResId, List<FixedFilterBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FixedFilterBean bean = getItem(position);
                // The flag lives on the bean, so it survives view recycling and is visible to
                // whoever owns the list.
                bean.isSelect = !bean.isSelect;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedFilterBean item) {
        TextView textView = helper.getView(R.id.tv_filter_name);
        textView.setText(item.name);
        setSelected(textView, item.isSelect);
    }

    /**
     * Static and package-private so that sibling adapters draw chips with the same colors.
     */
    static void setSelected(TextView textView, boolean isSelect) {
        textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(),
                isSelect ? R.color.color_01CEFF : R.color.color_f5f5f5));
        textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                isSelect ? R.color.white : R.color.color_333333));
    }

    public void reSet() {
        for (FixedFilterBean bean : mData) {
            bean.isSelect = false;
        }
        // The redraw is needed so the chips lose their highlight on screen.
        notifyDataSetChanged();
    }

    public List<String> getSelectList() {
        List<String> list = new ArrayList<>();
        for (FixedFilterBean bean : mData) {
            if (bean.isSelect) {
                // Collects display names, not keys: with A, B and C where A and C are selected,
                // the result is ["A","C"].
                list.add(bean.name);
            }
        }
        return list;
    }
}
