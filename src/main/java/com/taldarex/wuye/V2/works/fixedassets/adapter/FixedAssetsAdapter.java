/*
 * Binds fixed assets to rows and, in select mode, shows a checkbox on each row. The checkbox state
 * mirrors whether the asset is in selectList. A click adds the asset to the list or removes it,
 * and convert re-reads the list on every bind. getSelectList hands out the live list.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定资产列表；选择模式下每行有勾选框，getSelectList 返回勾选的资产
 */
public class FixedAssetsAdapter extends BaseQuickAdapter<FixedAssetsItem, BaseViewHolder> {

    /**
     * Fixed at construction; it decides on every bind whether checkboxes show.
     */
    private boolean isSelect;
    /**
     * Holds item objects, but membership is tested through indexOf by pk, never by object
     * identity.
     */
    private List<FixedAssetsItem> selectList = new ArrayList<>();

    public FixedAssetsAdapter(int layoutResId, List<FixedAssetsItem> data, boolean isSelect) {
        super(layoutResId, data);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FixedAssetsItem item) {
        helper.setText(R.id.fixed_item_name, item.getFixedasset_name());
        helper.setText(R.id.fixed_item_code, item.getCode());
        helper.setText(R.id.fixed_item_type, item.getCategory_name());
        helper.setText(R.id.fixed_item_state, item.getUsestate());
        final CheckBox checkBox = helper.getView(R.id.fixed_item_select);
        checkBox.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // Recycled rows reuse the same CheckBox, so its state is reset from selectList on every
        // bind.
        checkBox.setChecked(indexOf(item) != -1);
        // The listener is replaced on every bind, so it always refers to the item now shown in
        // that row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOf(item);
                // Both guards check membership first, so a click never adds an asset twice and
                // never removes one that is absent.
                if (checkBox.isChecked() && index == -1) {
                    selectList.add(item);
                } else if (!checkBox.isChecked() && index != -1) {
                    selectList.remove(index);
                }
            }
        });
    }

    // Rows are reloaded from the database as new objects, so selection is matched by pk_fixedasset.
    private int indexOf(FixedAssetsItem item) {
        // Linear scan that returns the first index whose pk equals the item's pk, or -1.
        for (int i = 0; i < selectList.size(); i++) {
            String pk = selectList.get(i).getPk_fixedasset();
            if (pk != null && pk.equals(item.getPk_fixedasset())) {
                return i;
            }
        }
        return -1;
    }

    public List<FixedAssetsItem> getSelectList() {
        // The live list, not a copy: changes made by the caller show up in the checkboxes on the
        // next bind.
        return selectList;
    }
}
