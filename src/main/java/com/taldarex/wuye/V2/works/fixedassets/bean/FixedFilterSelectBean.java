/*
 * Holds the conditions picked on a filter screen: multi-select lists per category, plus single
 * keys for the property levels. It is Serializable, so it can be passed as an extra.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选页选中的条件；各列表为选中项的名称，orgSelectList 为业务单元 pkOrg
 */
public class FixedFilterSelectBean implements Serializable {

    public List<String> stateSelectList;
    public List<String> receiverSelectList;
    public List<String> checkSelectList;
    public List<String> categorySelectList;
    public List<String> orgSelectList;
    /**
     * Single keys for the project, building, floor and house levels, unlike the lists above.
     */
    public String pk_project;
    public String pk_build;
    public String pk_floor;
    public String pk_houses;
}
