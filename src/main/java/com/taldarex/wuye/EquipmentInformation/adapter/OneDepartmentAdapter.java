/*
 * Shows the category tree as a flat mData list, with an expanded row's sub items right after it
 * and each row indented by level. Tapping a row either inserts its sub items or removes the deeper
 * rows that follow, changing mData in place. The check box keeps at most one category in
 * mSelectList, and each bind redraws the box from that list.
 */
package com.taldarex.wuye.EquipmentInformation.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The equipment category tree. Tapping a row with sub categories opens or closes it; the check box
 * picks one category, which getSelectList returns.
 */
public class OneDepartmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds zero or one category; the check box handler keeps it that way.
     */
    private List<EquipmentChild> mSelectList = new ArrayList<>();

    public OneDepartmentAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 matches what EquipmentChild.getItemType returns.
        addItemType(0, R.layout.item_equipment_type_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity entity) {
        final EquipmentChild item = (EquipmentChild) entity;
        View itemView = helper.itemView;
        // Left padding is 15dp plus 20dp per level before conversion to pixels; for example, level
        // 2 gives 55dp.
        itemView.setPadding(Utils.dip2px(15 + 20 * item.level), itemView.getPaddingTop(),
                itemView.getPaddingRight(), itemView.getPaddingBottom());
        helper.setText(R.id.tv_equipment_type_name, item.getName());
        boolean hasSub = item.getSubItems() != null && item.getSubItems().size() > 0;
        // A row without sub items shows no expand text.
        helper.setText(R.id.tv_equipment_type_expand, hasSub ? (item.isExpanded() ? "收起" : "展开") : "");

        CheckBox checkBox = helper.getView(R.id.cb_equipment_type);
        // Set from mSelectList on every bind, so a recycled check box does not keep another row's
        // state.
        checkBox.setChecked(mSelectList.contains(item));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One category at a time.
                boolean checked = ((CheckBox) v).isChecked();
                // Clearing first drops any earlier pick, so checking a new box unchecks the old
                // one after the refresh. Unchecking leaves nothing chosen.
                mSelectList.clear();
                if (checked) {
                    mSelectList.add(item);
                }
                notifyDataSetChanged();
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time, because inserts and removals shift positions after the
                // row was bound.
                int index = mData.indexOf(item);
                if (index < 0 || item.getSubItems() == null || item.getSubItems().isEmpty()) {
                    return;
                }
                if (item.isExpanded()) {
                    collapse(item, index);
                } else {
                    item.setExpanded(true);
                    // Only the direct sub items are inserted; deeper rows appear when those rows
                    // are tapped in turn.
                    mData.addAll(index + 1, item.getSubItems());
                }
                notifyDataSetChanged();
            }
        });
    }

    // Removes the rows below the item that belong to its subtree.
    private void collapse(EquipmentChild item, int index) {
        item.setExpanded(false);
        // Stops at the first row that is not deeper than this one, so only this subtree is
        // removed. Example: collapsing a level-0 row followed by levels 1, 2, 0 removes two rows.
        // Removed rows are marked collapsed, so they show 展开 when inserted again.
        while (index + 1 < mData.size() && ((EquipmentChild) mData.get(index + 1)).level > item.level) {
            ((EquipmentChild) mData.remove(index + 1)).setExpanded(false);
        }
    }

    /**
     * Returns the live list, which changes as boxes are tapped.
     */
    public List<EquipmentChild> getSelectList() {
        return mSelectList;
    }
}
