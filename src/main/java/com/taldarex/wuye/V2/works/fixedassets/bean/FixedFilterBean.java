/*
 * Holds one filter option's display name and whether it is currently selected. Both fields are
 * public and can be changed.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

/**
 * 筛选项
 */
public class FixedFilterBean implements Serializable {

    public String name;
    public boolean isSelect;

    public FixedFilterBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
