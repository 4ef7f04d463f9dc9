/*
 * Shows a material category tree as a flat list: the children of an open row sit directly after it
 * in mData. Each tap toggles the row and then passes its pk_doc to the listener, leaf rows
 * included. A row's level decides both its indent and which of the following rows belong to its
 * subtree.
 */
package com.taldarex.wuye.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.LevelItem;

import java.util.List;

/**
 * 物料类别树: 点一行展开/收起下级, 并回调该类别的 pk_doc
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public interface ClickCallbackListener {
        void clickCallback(String pk_doc);
    }

    private ClickCallbackListener mClickCallback;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_material_level);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every entity in the list is a LevelItem.
                LevelItem item = (LevelItem) getItem(position);
                toggle(item, position);
                if (mClickCallback != null) {
                    mClickCallback.clickCallback(item.pk_doc);
                }
            }
        });
    }

    public void setClickCallback(ClickCallbackListener clickCallback) {
        mClickCallback = clickCallback;
    }

    private void toggle(LevelItem item, int position) {
        // A leaf has nothing to show or hide, so only the callback runs for it.
        if (item.getSubItems().isEmpty()) {
            return;
        }
        if (item.expanded) {
            // 收起时连同已展开的下级一起移除
            int end = position + 1;
            // Following rows deeper than the item form its subtree; the scan stops at the first
            // row whose level is not greater. For example, an item of level 1 at position 3
            // followed by levels 2, 3, 1 gives end 6, so rows 4 and 5 are removed and marked
            // closed.
            while (end < mData.size() && ((LevelItem) mData.get(end)).level > item.level) {
                ((LevelItem) mData.get(end)).expanded = false;
                end++;
            }
            mData.subList(position + 1, end).clear();
        } else {
            // Only direct children are inserted, and they show closed because the collapse above
            // cleared their flags.
            mData.addAll(position + 1, item.getSubItems());
        }
        item.expanded = !item.expanded;
        // A full refresh is used because the number of rows has changed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        LevelItem item = (LevelItem) entity;
        String mark = item.getSubItems().isEmpty() ? "" : (item.expanded ? "▾ " : "▸ ");
        helper.setText(R.id.material_level_name, mark + item.name);
        // Padding is in pixels; for example, level 2 gives a left padding of 24 + 64 = 88.
        helper.itemView.setPadding(24 + 32 * item.level, 20, 12, 20);
    }
}
