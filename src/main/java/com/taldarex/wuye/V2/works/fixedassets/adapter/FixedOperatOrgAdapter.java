/*
 * Grid of business units; the selected state is the isSelect flag on each OrgOperatorBean, drawn
 * with FixedFilterAdapter.setSelected. The default listener set in the constructor toggles flags,
 * so several units can be selected at once. getSelectType returns the first selected unit in list
 * order, and getSelectList the pkOrg of all selected units.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务单元网格；默认点击切换选中(多选)，调用方可换成自己的单选监听
 */
public class FixedOperatOrgAdapter extends BaseQuickAdapter<OrgOperatorBean, BaseViewHolder> {

    public FixedOperatOrgAdapter(int layoutResId, List<OrgOperatorBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgOperatorBean bean = getItem(position);
                // Flips this unit only; the others keep their flags, which is what makes this
                // listener multi-select.
                bean.isSelect = !bean.isSelect;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgOperatorBean item) {
        TextView textView = helper.getView(R.id.tv_filter_name);
        textView.setText(item.name);
        FixedFilterAdapter.setSelected(textView, item.isSelect);
    }

    /**
     * Clears the flags only; the rows keep their old colors until the adapter is notified.
     */
    public void reset() {
        for (OrgOperatorBean bean : mData) {
            bean.isSelect = false;
        }
    }

    /**
     * 第一个选中的业务单元，没有则为 null
     */
    public OrgOperatorBean getSelectType() {
        for (OrgOperatorBean bean : mData) {
            if (bean.isSelect) {
                return bean;
            }
        }
        return null;
    }

    public List<String> getSelectList() {
        List<String> list = new ArrayList<>();
        for (OrgOperatorBean bean : mData) {
            if (bean.isSelect) {
                // Collects pkOrg keys, unlike FixedFilterAdapter, which collects names.
                list.add(bean.pkOrg);
            }
        }
        return list;
    }
}
