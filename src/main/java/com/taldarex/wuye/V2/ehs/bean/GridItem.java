/*
 * A single option. All three fields are public, so code can flip isChoice in place when the
 * selection changes.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * 筛选项：显示名、取值、是否选中
 */
public class GridItem {

    public String name;
    public String value;
    public boolean isChoice;

    public GridItem(String name, String value, boolean isChoice) {
        this.name = name;
        this.value = value;
        this.isChoice = isChoice;
    }
}
