package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * One option of a filter group in the selector popup.
 */
public class NewInspectionSelectContent {

    public String itemName;
    public boolean isSelect;
}
