package com.taldarex.wuye.HouseInspectionRectification.view;

/**
 * Implemented by the screen that holds the house filter of the rectification lists.
 */
public interface HouseInspectionRectificationView {

    /**
     * The chosen project, building, floor and house keys, in that order.
     */
    String[] getPkByHouseInfo();
}
