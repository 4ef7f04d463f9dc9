/*
 * Shows the name, code and category of each linked fixed asset. In delete mode, each row's delete
 * view removes that asset from mData and redraws the list.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;

import java.util.List;

/**
 * 关联的固定资产；isDelete 时每行可删除，删除直接改动传入的列表
 */
public class FixedLookAdapter extends BaseQuickAdapter<FixedLookBean, BaseViewHolder> {

    private boolean isDelete;

    public FixedLookAdapter(int layoutResId, List<FixedLookBean> data, boolean isDelete) {
        super(layoutResId, data);
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FixedLookBean item) {
        helper.setText(R.id.look_item_name, item.fixedasset_name);
        helper.setText(R.id.look_item_code, item.code);
        helper.setText(R.id.look_item_type, item.category_name);
        View delete = helper.getView(R.id.look_item_delete);
        // Set on every bind because recycled rows carry the visibility of their last item.
        delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first element that equals item, then redraws every row.
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
