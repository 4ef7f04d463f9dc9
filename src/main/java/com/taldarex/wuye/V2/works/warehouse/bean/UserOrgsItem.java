package com.taldarex.wuye.V2.works.warehouse.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node with its children; open and level are kept by the screens that unfold the tree.
 */
public class UserOrgsItem {

    private UserOrgsData data;
    private List<UserOrgsItem> child;
    private boolean open;
    private int level;

    public UserOrgsData getData() {
        return data;
    }

    // Never null, so callers can ask for its size.
    public List<UserOrgsItem> getChild() {
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
