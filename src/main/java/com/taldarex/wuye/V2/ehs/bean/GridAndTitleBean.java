/*
 * One group of filter options. The constructor sets the title, the key and the list reference
 * once, and only getters follow. The list is stored as passed in, not copied, so the caller and
 * this bean share it.
 */
package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * 一组筛选项：标题、结果键名、选项
 */
public class GridAndTitleBean {

    private String title;
    private String key;
    private List<GridItem> items;

    public GridAndTitleBean(String title, String key, List<GridItem> items) {
        this.title = title;
        this.key = key;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public List<GridItem> getItems() {
        return items;
    }
}
