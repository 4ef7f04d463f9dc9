package com.taldarex.wuye.EquipmentInformation.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One equipment category; child holds its sub-categories as sent by the server. The screen sets
 * level (0 for the top) and adds the children again as sub items, which the list expands.
 */
public class EquipmentChild implements MultiItemEntity, Serializable {
    private String name;
    private List<EquipmentChild> child;
    // 该类别下的设备
    private List<AslistInfo> aslist;
    private String timeFlag;
    public int level;
    private transient List<EquipmentChild> subItems;
    private transient boolean expanded;

    public String getName() {
        return name;
    }

    public List<EquipmentChild> getChild() {
        return child;
    }

    public List<AslistInfo> getAslist() {
        return aslist;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void addSubItem(EquipmentChild subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        if (!subItems.contains(subItem)) {
            subItems.add(subItem);
        }
    }

    public List<EquipmentChild> getSubItems() {
        return subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        // Every level uses the same row; the row is indented by level.
        return 0;
    }
}
