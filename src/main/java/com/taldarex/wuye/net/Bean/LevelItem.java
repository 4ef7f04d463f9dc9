/*
 * One row of the material category tree in an expandable list, with its level, expanded state and
 * child rows.
 */
package com.taldarex.wuye.net.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料类别树的一行: level 0 为顶级, 下级类别展开后显示在其下
 */
public class LevelItem implements MultiItemEntity {
    public String code;
    public String name;
    public String pk_doc;
    public String islast;
    public int level;
    public int size;
    public boolean expanded;
    /**
     * Created empty and final, so getSubItems never returns null.
     */
    private final List<LevelItem> subItems = new ArrayList<>();

    public void addSubItem(LevelItem item) {
        subItems.add(item);
    }

    public List<LevelItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        // Every level reports the same item type, 0.
        return 0;
    }
}
